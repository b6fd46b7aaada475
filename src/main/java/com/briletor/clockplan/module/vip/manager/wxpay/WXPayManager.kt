/*
 * Starts a WeChat Pay request from the order JSON in PayBean and reports only whether the request
 * was handed to WeChat, not whether the payment completed. The order string is parsed into
 * WXResponse, its fields are copied into a PayReq, and payFrom plus the trade number travel as
 * JSON in extData, which WeChat carries back with its payment response. Every outcome other than a
 * dispatched request returns PAY_WX_FAILED with its own message.
 */
package com.briletor.clockplan.module.vip.manager.wxpay

import android.app.Activity
import android.text.TextUtils
import com.google.gson.Gson
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.briletor.clockplan.module.vip.manager.PayBean
import com.briletor.clockplan.module.vip.manager.PayFromFunction
import com.briletor.clockplan.module.vip.manager.PayManager.Companion.PAY_WX_FAILED
import com.briletor.clockplan.module.vip.manager.PayManager.Companion.PAY_WX_FETCH_SUCCESS
import com.briletor.clockplan.module.vip.manager.PayResult
import com.briletor.clockplan.repo.http.beans.PayType
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayManager {

    fun startPay(activity: Activity, payType: PayType, payBean: PayBean, payFrom: PayFromFunction): PayResult {
        val result: PayResult
        if (payType == PayType.WECHAT) {
            // A non-empty order replaces any wxResponse already on the bean, while an empty one
            // keeps the existing value, which may still be null.
            if (!TextUtils.isEmpty(payBean.order)) {
                payBean.wxResponse = Gson().fromJson(payBean.order, PayResult.WXResponse::class.java)
            }
            // Returns before any WeChat API object is created when there is no response data to
            // build the request from.
            if (payBean.wxResponse == null) {
                return PayResult(
                    PAY_WX_FAILED,
                    getGlobalString(R.string.pay_error_wx_start_failed_param_error),
                    PayType.WECHAT,
                    payBean.amount
                )
            }

            val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
            // minimum WeChat API level that supports payment
            if (api.wxAppSupportAPI > 570425345) {
                val request = PayReq()
                // These non-null assertions depend on the early return above, since wxResponse is
                // a mutable field of the bean that is read again on each line.
                request.appId = payBean.wxResponse!!.appid
                request.partnerId = payBean.wxResponse!!.partnerid
                request.prepayId = payBean.wxResponse!!.prepayid
                request.nonceStr = payBean.wxResponse!!.noncestr
                request.timeStamp = payBean.wxResponse!!.timestamp
                request.packageValue = payBean.wxResponse!!.packages
                request.sign = payBean.wxResponse!!.sign
                // PayExtra bundles payFrom with out_trade_no so both are serialized together into
                // the request's extData string.
                request.extData = Gson().toJson(PayExtra(payFrom, payBean.wxResponse!!.out_trade_no))
                // sendReq reports only whether the request was dispatched; the payment outcome
                // arrives later, so success here is PAY_WX_FETCH_SUCCESS rather than
                // PAY_WX_SUCCESS.
                val sendResult = api.sendReq(request)
                result = if (sendResult) {
                    PayResult(PAY_WX_FETCH_SUCCESS, "start succeeded", PayType.WECHAT, payBean.amount)
                } else {
                    PayResult(
                        PAY_WX_FAILED,
                        getGlobalString(R.string.pay_error_wx_start_failed),
                        PayType.WECHAT,
                        payBean.amount
                    )
                }
            } else {
                result = PayResult(
                    PAY_WX_FAILED,
                    getGlobalString(R.string.pay_error_wx_unsupport),
                    PayType.WECHAT,
                    payBean.amount
                )
            }
        } else {
            result = PayResult(
                PAY_WX_FAILED,
                getGlobalString(R.string.pay_error_type_unsupport),
                PayType.WECHAT,
                payBean.amount
            )
        }

        return result
    }
}
