/*
 * Runs the VIP purchase page. It loads the combos, the equities and an optional QQ group into one
 * VipConcatBean, shows the user's VIP state, and starts payments. createOrder builds the server
 * order and calls payManager.startPay. That PayResult, or one posted on RxBus for the PAYVIP flow,
 * goes to onPayResult, which sends each success code to verifyOrder. verifyOrder polls the server,
 * records tracking, then fetches the user again whether or not verification passed.
 * comboBeanObserve and observePayWay are read when the order is created and again when it is
 * verified, so a combo chosen in between changes what is tracked.
 */
package com.briletor.clockplan.module.vip.viewmodel

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.eventbus.RxBus
import com.briletor.base.exception.ResponseThrowable
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.getGlobalColor
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.BuriedPointUtil
import com.briletor.clockplan.R
import com.briletor.clockplan.module.vip.manager.PayBean
import com.briletor.clockplan.module.vip.manager.PayFromFunction
import com.briletor.clockplan.module.vip.manager.PayManager
import com.briletor.clockplan.module.vip.manager.PayResult
import com.briletor.clockplan.module.vip.manager.PayRetryException
import com.briletor.clockplan.module.web.activity.WebOriginActivity
import com.briletor.clockplan.page.BasePageViewModel
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.beans.PayType
import com.briletor.clockplan.repo.http.beans.QQGroupBean
import com.briletor.clockplan.repo.http.beans.VipBean
import com.briletor.clockplan.repo.http.beans.VipOrderStatus
import com.briletor.clockplan.repo.http.beans.VipType
import com.briletor.clockplan.repo.http.beans.request.VipCreateRequest
import com.briletor.clockplan.repo.http.beans.request.VipGoodsInfo
import com.briletor.clockplan.utils.time.TimeUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * VIP purchase: the server's combos and rights, the pay way, and the order through PayManager.
 * An order counts as paid only when the server says so (verifyOrder); after any answer of the
 * payment SDK that says paid, the user is read again from the server.
 */
class VipPayViewModel(application: Application) : BasePageViewModel<Void, VipConcatBean>(application) {

    companion object {
        /** How often a paid order is checked on the server, one interval apart. */
        const val VERIFY_TIMES = 5
        /**
         * Worked trace: an order that stays pending is requested 5 times with 4 waits of 1000 ms
         * between them (about 4 s plus request time) before the out-of-range error is raised.
         */
        const val VERIFY_INTERVAL_MILLS = 1000L
        /**
         * 86,400,000 ms. Long division truncates, so 36 hours left shows as 1 day.
         */
        private const val DAY_MILLS = 24 * 60 * 60 * 1000L
    }

    /**
     * Both stay empty until initParam runs, and an empty name skips its buried point in
     * createOrder and verifyOrder.
     */
    private var pointVipStart = ""
    private var pointVipComplete = ""
    /**
     * Built on first use, which is the first order.
     */
    private val payManager by lazy { PayManager() }

    /** About text (html; its link joins the QQ group) and the colour of its link. */
    val vipHintUrlSpan = ObservableField(getGlobalString(R.string.vip_hint_about))
    val vipHintUrlSpanColor = ObservableField(getGlobalColor(R.color.colorHtmlUrlClick))

    /** The user's VIP state under the nickname. */
    val observeVipHintText = ObservableField<String>()
    val observeVipHintTextColor = ObservableInt(getGlobalColor(R.color.text_black))

    /** The chosen combo, and the one the server marks as default (offered again by the sale dialog). */
    val comboBeanObserve = ObservableField<VipBean>()
    val defaultVipCombo = ObservableField<VipBean>()
    /**
     * Alipay is preselected, so createOrder only takes its missing-pay-way branch if the field is
     * set to null.
     */
    val observePayWay = ObservableField(PayType.ALIPAY)

    val alipayClick = BindingCommand<Void> { observePayWay.set(PayType.ALIPAY) }
    val weixinClick = BindingCommand<Void> { observePayWay.set(PayType.WECHAT) }
    val privacyClick = BindingCommand<Void> {
        startActivity(WebOriginActivity::class.java, Bundle().apply {
            putString("extra_params_key", getGlobalString(R.string.vip_link_privacy))
        })
    }

    /**
     * Call before createOrder; otherwise neither tracking point is sent.
     */
    fun initParam(pointVipStart: String, pointVipComplete: String) {
        this.pointVipStart = pointVipStart
        this.pointVipComplete = pointVipComplete
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Fills the VIP hint from the user held now, before any network call.
        refreshUser()
        // Counts today's visits of the VIP page; a new day resets the sale dialog's count.
        dataRepo.calAutoIncreaVipSaleCount()
        // WeChat answers through WXPayEntryActivity, which posts the result.
        addDispose(
            RxBus.getDefault().toObservable(PayResult::class.java)
                .filter { it.payFrom == PayFromFunction.PAYVIP }
                .compose(RxUtils.schedulersTransformer())
                .subscribe({ onPayResult(it, it.wxResponse?.out_trade_no ?: "") }, {})
        )
    }

    /**
     * The VIP hint by state: forever, VIP until a date (with the days left), expired (days since),
     * or not VIP.
     */
    override fun refreshUser() {
        super.refreshUser()
        val user = observeUser.get()
        // 0 when there is no user or no vipBean; it is only read in the two branches that require
        // VIP state.
        val expireDate = user?.vipBean?.expire_date ?: 0L
        // Forever VIP is checked first, so that user never gets a date even if isVip() is also
        // true.
        when {
            user?.isForeverVip() == true -> {
                observeVipHintText.set(getGlobalString(R.string.vip_hint_forevervip))
                observeVipHintTextColor.set(Color.parseColor("#8E5F12"))
            }
            user?.isVip() == true -> {
                // The days-left count is formatted into the pattern before TimeUtil formats the
                // date. For example, expiry 3.5 days ahead shows 3, because the division
                // truncates.
                observeVipHintText.set(
                    TimeUtil.millsToTime(
                        expireDate,
                        getGlobalString(R.string.vip_hint_viping_formater, (expireDate - System.currentTimeMillis()) / DAY_MILLS),
                        TimeZone.getDefault()
                    )
                )
                observeVipHintTextColor.set(Color.parseColor("#8E5F12"))
            }
            user?.isExpireVip() == true -> {
                // Whole days since expiry, truncated: an expiry 30 hours ago shows 1.
                observeVipHintText.set(
                    getGlobalString(R.string.vip_hint_expired_formater, (System.currentTimeMillis() - expireDate) / DAY_MILLS)
                )
                observeVipHintTextColor.set(Color.parseColor("#B3261E"))
            }
            else -> {
                observeVipHintText.set(getGlobalString(R.string.vip_hint_notvip))
                observeVipHintTextColor.set(getGlobalColor(R.color.text_black))
            }
        }
    }

    /**
     * Combos (units) and rights (equities) from the server; the QQ group is optional.
     */
    override fun fetchApiData(fp: FPS<Void>) {
        // zip pairs the first config with the first group list. The QQ group call turns errors
        // into an empty list and null data into an empty list too, so only the config call can
        // fail the page.
        Observable.zip(
            dataRepo.fetchVipConfig().concatMap { RxUtils.createObservable(it.data) },
            dataRepo.fetchQQGroup().map { listOfNotNull(it.data) }.onErrorReturnItem(emptyList<QQGroupBean>())
        ) { config, groups ->
            val default = config.units.firstOrNull { it.is_default }
            // initVips holds (index, combo) for the first unit marked is_default, or nothing. For
            // units [A, B default, C] it holds [(1, B)].
            VipConcatBean(
                config.units.toMutableList(),
                default?.let { mutableListOf(Pair(config.units.indexOf(it), it)) } ?: mutableListOf(),
                config.equities.toMutableList(),
                groups.firstOrNull()
            )
        }.compose(RxUtils.schedulersTransformer())
            .subscribe({
                // No combos means an empty page, even when equities came back.
                if (it.vips.isEmpty()) {
                    onPageEmpty(fp.needShowLoadingPage)
                } else {
                    // Null when the server marks no combo as default.
                    defaultVipCombo.set(it.initVips.firstOrNull()?.second)
                    it.qqGroup?.let { group ->
                        vipHintUrlSpan.set(getGlobalString(R.string.vip_hint_about_formater, group.key))
                    }
                    onPageNext(it, fp.needShowLoadingPage)
                }
            }, {
                onPageError(it, fp.needShowLoadingPage)
            }, {}, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                // The loading state is shown at subscription, before the first request answers.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    onPageLoading(fp.needShowLoadingPage)
                }
            })
    }

    /**
     * Creates the order on the server and hands it to the payment SDK of the chosen pay way.
     */
    fun createOrder(activity: Activity) {
        // Both values are read at tap time.
        val combo = comboBeanObserve.get()
        val payWay = observePayWay.get()
        when {
            // The combo is checked first, so when both are missing only the combo message appears.
            combo == null -> showErrorMsg(getGlobalString(R.string.vip_hint_combo_choose_empty_hint))
            payWay == null -> showErrorMsg(getGlobalString(R.string.vip_hint_request_payway))
            else -> {
                if (pointVipStart.isNotEmpty()) {
                    BuriedPointUtil.buriedPoint(pointVipStart, "combo", combo.comboName, "payway", payWay.name)
                }
                // Null text fields of the combo are sent as ""; price and originPrice are sent
                // unchanged.
                dataRepo.createOrder(
                    VipCreateRequest(
                        VipType.VIP, payWay, VipGoodsInfo(
                            combo.type ?: "", combo.name ?: "", combo.icon ?: "", combo.desc ?: "", combo.price, combo.originPrice
                        )
                    )
                ).concatMap { RxUtils.createObservable(it.data) }
                    .map { order ->
                        dataRepo.injectAppTrackPayStart(combo.price.toString(), order.order_no, combo)
                        // Alipay's cashier blocks until the buyer leaves it, so this stays off the
                        // main thread.
                        Pair(
                            payManager.startPay(activity, payWay, PayBean(combo.price, combo.name, order.pay_info, null), PayFromFunction.PAYVIP),
                            order.order_no
                        )
                    }.compose(RxUtils.schedulersTransformer())
                    .subscribe({
                        // Loading is not dismissed here; onPayResult either dismisses it or keeps
                        // it up through verifyOrder. second is the server order number that
                        // verifyOrder checks.
                        onPayResult(it.first, it.second)
                    }, {
                        // Any failure in creating the order or in startPay ends here.
                        dismissLoading()
                        showErrorMsg(getErrorMsg(it))
                    }, {}, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            showLoading()
                        }
                    })
            }
        }
    }

    /**
     * orderNo comes from createOrder, or from the posted result's wxResponse (empty when that is
     * null).
     */
    private fun onPayResult(result: PayResult, orderNo: String) {
        when (result.code) {
            PayManager.PAY_ALIPAY_SUCCESS, PayManager.PAY_WX_SUCCESS -> verifyOrder(result, orderNo)
            // WeChat is open; its answer comes back through WXPayEntryActivity.
            PayManager.PAY_WX_FETCH_SUCCESS -> dismissLoading()
            else -> {
                // Any code other than the three above shows result.msg.
                dismissLoading()
                showErrorMsg(result.msg)
            }
        }
    }

    /**
     * The server learns of the payment from the gateway, maybe a moment after the SDK answered, so
     * a pending order is asked again. Then the user is read again from the server either way.
     */
    private fun verifyOrder(result: PayResult, orderNo: String) {
        // Read at verification time, so a WeChat result arriving later uses whatever combo is
        // selected then, or none.
        val combo = comboBeanObserve.get()
        // tries and verifyError are shared across every resubscription that retryWhen makes within
        // this one call.
        var tries = 0
        var verifyError: Throwable? = null
        dataRepo.verifyOrder(orderNo)
            .concatMap { RxUtils.createObservable(it.data) }
            .concatMap { order ->
                when (order.status) {
                    // Only SUCCESS continues. PENDING becomes the retry marker, and FAILURE
                    // becomes an error that the retry handler passes on without retrying.
                    VipOrderStatus.SUCCESS -> Observable.just(order)
                    VipOrderStatus.PENDING -> Observable.error(PayRetryException())
                    VipOrderStatus.FAILURE -> Observable.error(
                        ResponseThrowable(null, PayManager.PAY_ERROR_POLLING_FAILED_REMOTEFAILED_TYPE, getGlobalString(R.string.pay_error_polling_failed_remotefailed))
                    )
                }
            }.retryWhen { errors ->
                errors.concatMap { e ->
                    if (e is PayRetryException && ++tries < VERIFY_TIMES) {
                        // Still pending with tries left: wait, then retryWhen resubscribes and the
                        // verify request is sent again.
                        Observable.timer(VERIFY_INTERVAL_MILLS, TimeUnit.MILLISECONDS)
                    } else if (e is PayRetryException) {
                        // The fifth pending answer turns into the out-of-range error.
                        Observable.error(ResponseThrowable(null, PayManager.PAY_ERROR_POLLING_OUTRANGE_TYPE, getGlobalString(R.string.pay_error_polling_outrange)))
                    } else {
                        // Network errors and a FAILURE status are not retried.
                        Observable.error(e)
                    }
                }
            }.map {
                // Tracking runs only after the server reports SUCCESS.
                dataRepo.injectAppTrackPay(result.amount.toString(), orderNo, result.payType.name, combo)
                if (pointVipComplete.isNotEmpty()) {
                    BuriedPointUtil.buriedPoint(pointVipComplete, "combo", combo?.comboName ?: "")
                }
                true
            }.onErrorReturn {
                // The error is stored and turned into false, so the user is still fetched after a
                // failed verification.
                verifyError = it
                false
            }.concatMap { dataRepo.fetchUserInfo() }
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                // The page finishes only when verification succeeded; otherwise it stays open with
                // the stored error shown.
                dismissLoading()
                refreshUser()
                if (verifyError == null) {
                    showErrorMsg(getGlobalString(R.string.vip_charge_success))
                    finish()
                } else {
                    showErrorMsg(getErrorMsg(verifyError))
                }
            }, {
                dismissLoading()
                // If the user fetch fails too, the verification error takes precedence when there
                // is one.
                showErrorMsg(getErrorMsg(verifyError ?: it))
            }, {}, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The loading shown by createOrder is still up; it is shown again here for the
                    // WeChat path, where it was dismissed earlier.
                    showLoading()
                }
            })
    }
}
