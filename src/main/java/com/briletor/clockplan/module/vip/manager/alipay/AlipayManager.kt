/*
 * Runs an Alipay payment through the SDK's PayTask and turns the returned status into a PayResult.
 * The raw result map is wrapped in AliPayResultV2, whose resultStatus picks the success, cancel or
 * failure code, each tagged ALIPAY with the bean's amount.
 */
package com.briletor.clockplan.module.vip.manager.alipay

import android.app.Activity
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.briletor.clockplan.module.vip.manager.PayBean
import com.briletor.clockplan.module.vip.manager.PayFromFunction
import com.briletor.clockplan.module.vip.manager.PayManager.Companion.PAY_ALIPAY_CANCEL
import com.briletor.clockplan.module.vip.manager.PayManager.Companion.PAY_ALIPAY_FAILED
import com.briletor.clockplan.module.vip.manager.PayManager.Companion.PAY_ALIPAY_SUCCESS
import com.briletor.clockplan.module.vip.manager.PayManager.Companion.PAY_ERROR_UNSUPPORT_TYPE
import com.briletor.clockplan.module.vip.manager.PayResult
import com.briletor.clockplan.repo.http.beans.PayType

class AlipayManager {

    fun startPay(activity: Activity, payType: PayType, payBean: PayBean, payFrom: PayFromFunction): PayResult {
        var result: PayResult
        if (payType == PayType.ALIPAY) {
            // payV2 takes the order string held in PayBean.order, and the true flag asks the SDK
            // to show its loading indicator.
            val aliResult = PayTask(activity).payV2(payBean.order, true)
            Log.e("jdoe", "支付宝结果:$aliResult")

            val v2 = AliPayResultV2(aliResult)
            // Only status 9000 counts as success, and only then is the result body parsed with
            // Gson into AlipayResponse and payFrom attached, so cancel and failure results carry
            // neither.
            if ("9000" == v2.resultStatus) {
                result = PayResult(PAY_ALIPAY_SUCCESS, getGlobalString(R.string.pay_success), PayType.ALIPAY, payBean.amount)
                result.alipayResponse = Gson().fromJson(v2.result, PayResult.AlipayResponse::class.java)
                result.payFrom = payFrom
            } else if ("6001" == v2.resultStatus) {
                result = PayResult(PAY_ALIPAY_CANCEL, getGlobalString(R.string.pay_error_user_cancel), PayType.ALIPAY, payBean.amount)
            } else {
                // Any other status reports the SDK memo with the code appended, e.g. memo "m" and
                // status "4000" give "m(4000)".
                result = PayResult(
                    PAY_ALIPAY_FAILED,
                    java.lang.String.format("%s(%s)", v2.memo, v2.resultStatus),
                    PayType.ALIPAY,
                    payBean.amount
                )
            }
        } else {
            // Reached only when this handler is called directly with another type, and the result
            // is still tagged ALIPAY.
            result = PayResult(
                PAY_ERROR_UNSUPPORT_TYPE,
                getGlobalString(R.string.pay_error_type_unsupport),
                PayType.ALIPAY,
                payBean.amount
            )
        }

        return result
    }
}
