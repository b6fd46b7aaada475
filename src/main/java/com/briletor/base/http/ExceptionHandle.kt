/*
 * Turns any Throwable from a network call into a ResponseThrowable that carries one of the integer
 * codes below and a localized message. handleException sorts the Throwable by its type, and it
 * splits HTTP errors further by their status code. The predicate helpers then compare such a code
 * with fixed constants. Messages are read from string resources through BaseUtils.context, so they
 * are null whenever that context is null.
 */
package com.briletor.base.http

import android.net.ParseException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.briletor.base.BaseUtils
import com.briletor.base.R
import com.briletor.base.exception.ResponseThrowable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 自定义异常
 */
class ExceptionHandle {
    /**
     * Client-side failures use the 999 to 1011 range. handleException never assigns
     * SERVER_API_ERROR or any code from 50000 up, so these reach callers only through a
     * ResponseThrowable that is passed through unchanged.
     */
    companion object{
        const val UNKNOWN = 1000
        const val PARSE_ERROR = 1001
        const val NETWORD_ERROR = 1002
        const val HTTP_ERROR = 1003
        const val SERVER_API_ERROR = 0
        const val SERVER_UNKNOWN_ERROR = 50000
        const val SERVER_CACHE_ERROR = 50001
        const val SERVER_DATABASE_ERROR = 50002
        const val SERVER_SMS_ERROR = 50003
        const val SERVER_STS_ERROR = 50004
        const val SERVER_SERIALIZATION_ERROR = 50005
        const val SERVER_DECRYPTION_ERROR = 50006
        const val SERVER_CREDENTIALS_ERROR = 50007
        const val SERVER_TOKEN_SERVICE_ERROR = 50008
        const val SERVER_DATA_CONVERT_ERROR = 50009
        const val INVALID_USER_ERROR = 50010
        const val SSL_ERROR = 1005
        const val TIMEOUT_ERROR = 1006
        const val UNKNOW_HOST = 1007
        const val EMPTY_DATA = 1009
        const val UPLOAD_FAILED = 1010
        const val UPLOAD_ERROR = 1011
        const val NET_UNAVAILABLE = 999
        const val INVALID_WITH_INTERCEPT = 50099
        @JvmStatic
        fun handleException(e : Throwable): ResponseThrowable {
            e.printStackTrace()
            // The checks run from top to bottom and the first type that matches wins. For example,
            // an HttpException with status 502 falls to the else branch and yields HTTP_ERROR with
            // the generic unknown-network message.
            return if (e is HttpException){
                when(e.code()){
                    401->ResponseThrowable(e,HTTP_ERROR, BaseUtils.context?.getString(R.string.error_401))
                    408->ResponseThrowable(e,HTTP_ERROR, BaseUtils.context?.getString(R.string.error_408))
                    500->ResponseThrowable(e,HTTP_ERROR, BaseUtils.context?.getString(R.string.error_500))
                    503->ResponseThrowable(e,HTTP_ERROR, BaseUtils.context?.getString(R.string.error_503))
                    403->ResponseThrowable(e,HTTP_ERROR, BaseUtils.context?.getString(R.string.error_403))
                    404->ResponseThrowable(e,HTTP_ERROR, BaseUtils.context?.getString(R.string.error_404))
                    else->ResponseThrowable(e,HTTP_ERROR, BaseUtils.context?.getString(R.string.error_net_unknow))
                }
            }else if (e is JsonParseException ||e is JSONException
                || e is ParseException || e is MalformedJsonException){
                // Failures from Gson, org.json and android.net parsing all fall into PARSE_ERROR
                // 1001, so the code does not show which parser failed.
                ResponseThrowable(e, PARSE_ERROR, BaseUtils.context?.getString(R.string.error_1001))
            }else if (e is ConnectException){
                ResponseThrowable(e, NETWORD_ERROR, BaseUtils.context?.getString(R.string.error_1002))
            }else if (e is SSLException){
                ResponseThrowable(e, SSL_ERROR, BaseUtils.context?.getString(R.string.error_1005))
            }else if (e is ConnectTimeoutException || e is SocketTimeoutException){
                // Both ConnectTimeoutException and SocketTimeoutException map to TIMEOUT_ERROR
                // 1006, so connect timeouts and read timeouts cannot be told apart by their code.
                ResponseThrowable(e, TIMEOUT_ERROR, BaseUtils.context?.getString(R.string.error_1006))
            }else if (e is UnknownHostException){
                ResponseThrowable(e, UNKNOW_HOST, BaseUtils.context?.getString(R.string.error_1007))
            }else if (e is ResponseThrowable){
                // A ResponseThrowable is returned as is, with its own code and message, so running
                // handleException on its own result changes nothing.
                e
            }else{
                // Any other type, including plain IOExceptions, ends up as UNKNOWN 1000.
                ResponseThrowable(e, UNKNOWN, BaseUtils.context?.getString(R.string.error_unknow))
            }
        }

        /**
         * This is true only for 50007 and 50010. For example, isLoginTimeOut(50008) is false.
         */
        fun isLoginTimeOut(id: Int) : Boolean {
            return id == ExceptionHandle.SERVER_CREDENTIALS_ERROR || id == ExceptionHandle.INVALID_USER_ERROR
        }

        fun isSSLException(id: Int) : Boolean {
            return id == ExceptionHandle.SSL_ERROR
        }

        /**
         * This matches 50099 only, a code that handleException never assigns itself.
         */
        fun isInvalidWithIntercept(id: Int) : Boolean {
            return id == ExceptionHandle.INVALID_WITH_INTERCEPT
        }

        fun isEmpty(id: Int) : Boolean {
            return id == ExceptionHandle.EMPTY_DATA
        }
    }
}
