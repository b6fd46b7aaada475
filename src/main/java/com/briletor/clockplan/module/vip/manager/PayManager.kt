/*
 * Routes a payment request to the Alipay or WeChat handler according to the PayType and returns
 * that handler's PayResult synchronously. The companion holds negative Int result codes, grouped
 * by channel, so callers can tell Alipay outcomes from WeChat ones. Each handler is created lazily
 * on first use, so a run that pays through only one channel never builds the other.
 */
package com.briletor.clockplan.module.vip.manager

import android.app.Activity
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.briletor.clockplan.module.vip.manager.alipay.AlipayManager
import com.briletor.clockplan.module.vip.manager.wxpay.WXPayManager
import com.briletor.clockplan.repo.http.beans.PayType

class PayManager {
    companion object {

        const val PAY_SUCCESS_SKIP_TYPE: Int = -595
        const val PAY_NOT_SUPPORT_FROM: Int = -509

        const val PAY_UKNOW_H5: Int = -510

        const val PAY_ERROR_POLLING_FAILED_REMOTEFAILED_TYPE: Int = -596
        const val PAY_ERROR_POLLING_FAILED_LOCALEXCEPTION_TYPE: Int = -597
        const val PAY_ERROR_POLLING_OUTRANGE_TYPE: Int = -598

        const val PAY_ERROR_UNSUPPORT_TYPE: Int = -599

        const val PAY_ALIPAY_FETCH_SUCCESS: Int = -896
        const val PAY_ALIPAY_CANCEL: Int = -897
        const val PAY_ALIPAY_FAILED: Int = -898
        const val PAY_ALIPAY_SUCCESS: Int = -899

        const val PAY_WX_FETCH_SUCCESS: Int = -996
        const val PAY_WX_CANCEL: Int = -997
        const val PAY_WX_FAILED: Int = -998
        const val PAY_WX_SUCCESS: Int = -999
    }

    private val alipayManager by lazy { AlipayManager() }
    private val wxPayManager by lazy { WXPayManager() }

    /**
     * Any type other than ALIPAY or WECHAT gets an unsupported-type result carrying the requested
     * type and the bean's amount, and neither handler is created.
     */
    fun startPay(activity: Activity, type: PayType, payBean: PayBean, payFrom: PayFromFunction): PayResult {
        return if (PayType.ALIPAY == type) {
            alipayManager.startPay(activity, type, payBean, payFrom)
        } else if (PayType.WECHAT == type) {
            wxPayManager.startPay(activity, type, payBean, payFrom)
        } else {
            PayResult(PAY_ERROR_UNSUPPORT_TYPE, getGlobalString(R.string.pay_error_type_unsupport), type, payBean.amount)
        }
    }

    fun onDestory() {
    }

}
