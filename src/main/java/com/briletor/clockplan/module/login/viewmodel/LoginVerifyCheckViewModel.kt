/*
 * Holds the phone number and typed code for the code-check screen, and sends them to the data
 * repository through RxJava chains. fetchVerifycode asks for a new code and runs an optional
 * callback on success. loginCheck submits the phone and code and hands the resulting LoginBean to
 * its caller. Both chains run on schedulers from RxUtils and keep their subscription in the shared
 * compositeDisposable. Both show loading on subscribe and dismiss it on success or error.
 */
package com.briletor.clockplan.module.login.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.repo.http.beans.LoginBean
import io.reactivex.rxjava3.disposables.Disposable

class LoginVerifyCheckViewModel(application: Application) : BaseAuthViewModel(application) {
    // 输入的验证码
    val observeVerifyCode = ObservableField<String>()

    // 输入的手机号码
    val observePhone = ObservableField<String>()

    /**
     * 获取验证码
     */
    fun fetchVerifycode(call: () -> Unit = {}) {
        // A null phone field is sent as an empty string. The completion lambda below is empty, so
        // only the success and error handlers end the loading state.
        dataRepo.getVerifyCode(observePhone.get().orEmpty())
            .compose(RxUtils.schedulersTransformer())
            .subscribe(
                { model ->
                    showErrorMsg(model.message)

                    // On success the response message is shown first, then loading is cleared
                    // before the caller's callback runs. That callback is a no-op by default.
                    dismissLoading()
                    call()
                },

                { error ->
                    dismissLoading()
                    showErrorMsg(getErrorMsg(error))
                },

                {},

                object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                    // super.onSubscribe adds the subscription to compositeDisposable, and only
                    // then is loading shown, at subscribe time.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        showLoading()
                    }
                }
            )
    }

    /**
     * 验证码校验
     */
    fun loginCheck(doneCall: (data: LoginBean) -> Unit) {
        // concatMap unwraps the response's data, so the success handler receives the LoginBean
        // rather than the response wrapper.
        dataRepo.login(observePhone.get().orEmpty(), observeVerifyCode.get().orEmpty())
            .concatMap { model -> RxUtils.createObservable(model.data) }
            .compose(RxUtils.schedulersTransformer())
            .subscribe(
                { data ->
                    dismissLoading()
                    doneCall(data)
                },
                { error ->
                    dismissLoading()
                    showErrorMsg(getErrorMsg(error))
                },

                {},

                object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        showLoading()
                    }
                }
            )
    }
}
