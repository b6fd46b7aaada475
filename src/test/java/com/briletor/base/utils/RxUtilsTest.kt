/*
 * Checks how RxUtils turns values and failures into ResponseThrowable codes and messages. Tests
 * run under Robolectric with a plain Application, and setUp hands that application to BaseUtils
 * before each test. Expected texts are read from app resources. Each test either collects values
 * or reads, through the error helper, what reached onError.
 */
package com.briletor.base.utils

import android.app.Application
import com.briletor.base.BaseUtils
import com.briletor.base.R
import com.briletor.base.exception.ResponseThrowable
import com.briletor.base.http.ExceptionHandle
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException

/** How RxUtils maps data and errors into what the pages show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RxUtilsTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Initialises BaseUtils with the Robolectric application before any RxUtils call in a
        // test.
        BaseUtils.init(app)
    }

    /**
     * Subscribes and returns the throwable passed to onError. It relies on the error arriving
     * during subscribe, and fails with a NullPointerException if the stream emits no error.
     */
    private fun Observable<*>.error(): Throwable {
        var error: Throwable? = null
        subscribe({}, { error = it })
        return error!!
    }

    @Test
    fun nullDataBecomesTheEmptyDataError() {
        assertEquals(listOf("x"), RxUtils.createObservable("x").test().values())
        // A null item never reaches onNext; it arrives as a ResponseThrowable with EMPTY_DATA, a
        // code isEmpty accepts.
        val error = RxUtils.createObservable<String?>(null).error() as ResponseThrowable
        assertEquals(ExceptionHandle.EMPTY_DATA, error.code)
        assertTrue(ExceptionHandle.isEmpty(error.code))
    }

    @Test
    fun httpAndNetworkErrorsGetTheirCodeAndText() {
        // An empty 404 body is enough. The mapped error carries the HTTP_ERROR code and the
        // error_404 text, and keeps the HttpException as its cause.
        val notFound = HttpException(Response.error<Any>(404, "".toResponseBody()))
        val http = Observable.error<Any>(notFound).compose(RxUtils.exceptionTransformer()).error() as ResponseThrowable
        assertEquals(ExceptionHandle.HTTP_ERROR, http.code)
        assertEquals(app.getString(R.string.error_404), http.errorMessage)
        assertSame(notFound, http.cause)

        // A socket timeout maps to TIMEOUT_ERROR, with the error_1006 resource text as its
        // message.
        val timeout = Observable.error<Any>(SocketTimeoutException()).compose(RxUtils.exceptionTransformer()).error() as ResponseThrowable
        assertEquals(ExceptionHandle.TIMEOUT_ERROR, timeout.code)
        assertEquals(app.getString(R.string.error_1006), timeout.message)
    }

    @Test
    fun aServerErrorKeepsItsCodeAndMessage() {
        // An error that already is a ResponseThrowable passes through as the same object, so its
        // code and message survive.
        val server = ResponseThrowable(null, ExceptionHandle.SERVER_CREDENTIALS_ERROR, "signed out", true)
        val mapped = Observable.error<Any>(server).compose(RxUtils.exceptionTransformer()).error()
        assertSame(server, mapped)
        assertTrue(ExceptionHandle.isLoginTimeOut((mapped as ResponseThrowable).code))
    }
}
