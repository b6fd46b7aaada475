/*
 * Backs the phone-entry screen with a bound phone field, a privacy-consent toggle and a confirm
 * command. The confirm command checks the input and, if it is valid, requests a verification code
 * from the data repository. It then opens LoginVerifyCheckActivity with the phone number. The
 * request shows loading on subscribe and dismisses it on success or error, and its subscription is
 * held in compositeDisposable.
 */
package com.briletor.clockplan.module.login.viewmodel

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.utils.RegexUtils
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.R
import com.briletor.clockplan.module.login.activity.LoginVerifyCheckActivity
import io.reactivex.rxjava3.disposables.Disposable

class LoginVerifyViewModel(application: Application) : BaseAuthViewModel(application) {
    // 输入的手机号码
    val observePhone = ObservableField<String>()

    // 隐私协议选择状态
    val observePrivacyChecked = ObservableBoolean(false)

    // 隐私协议选择命令
    val privacyCheckClick = BindingCommand<Void> {
        // Flips the consent flag on each click, so two clicks return it to unchecked.
        observePrivacyChecked.set(!observePrivacyChecked.get())
    }

    // 确认命令
    val imClick = BindingCommand<Void> {
        // The checks run in order, and only the first one that fails shows a hint. For example,
        // unchecked consent with an empty phone shows only the consent hint.
        when {
            !observePrivacyChecked.get() -> {
                showErrorMsg(getGlobalString(R.string.login_urlspan_require_check_hint))
            }

            TextUtils.isEmpty(observePhone.get()) -> {
                showErrorMsg(getGlobalString(R.string.phone_empty_hint))
            }

            // This is reached only with a non-empty phone, because TextUtils.isEmpty already
            // caught both null and empty input.
            !RegexUtils.isMobileSimple(observePhone.get()) -> {
                showErrorMsg(getGlobalString(R.string.phone_format_hint))
            }

            else -> {
                // 获取验证码
                dataRepo.getVerifyCode(observePhone.get().orEmpty())
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(
                        { model ->
                            showErrorMsg(model.message)

                            dismissLoading()

                            // 跳转到验证码校验页
                            startActivity(LoginVerifyCheckActivity::class.java, Bundle().apply {
                                // The phone is read when the success callback runs, not at click
                                // time, and is passed to the next screen under this bundle key.
                                putString("extra_params_key", observePhone.get())
                            })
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
    }
}
