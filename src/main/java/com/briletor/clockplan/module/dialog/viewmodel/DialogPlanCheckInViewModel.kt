/*
 * Reloads the plan held in observePlan and lets the caller's check-in go ahead only when the
 * server does not mark that plan expired. A loading indicator is shown as soon as the request is
 * subscribed and dismissed on both success and error. The subscription is added to
 * compositeDisposable through the container.
 */
package com.briletor.clockplan.module.dialog.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.PlanBean
import io.reactivex.rxjava3.disposables.Disposable

class DialogPlanCheckInViewModel(application: Application): BaseAuthViewModel(application) {
    val observePlan = ObservableField<PlanBean>()
    val placeholder = ObservableInt(R.mipmap.icon_user_default)

    fun fetchPlanDetail(call: () -> Unit) {
        // observePlan must be set before this call; when it holds no plan, an empty id is sent
        // instead.
        dataRepo.fetchPlanDetail(observePlan.get()?.id ?: "")
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ response ->
                dismissLoading()
                val plan = response.data as PlanBean?
                // An expired plan can't be checked in
                if (plan?.is_expired == true) {
                    showErrorMsg(getGlobalString(R.string.plan_list_vip_expired_checkin_hint))
                } else {
                    call.invoke()
                }
            }, { e ->
                showErrorMsg(getErrorMsg(e))
                dismissLoading()
            }, {
            }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    showLoading()
                }
            })
    }
}
