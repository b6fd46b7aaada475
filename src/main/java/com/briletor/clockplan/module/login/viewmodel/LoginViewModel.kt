/*
 * Drives the main login screen, which either performs one-key login or sends an SMS code,
 * depending on the type field. loginClick first requires privacy consent. For TYPE_AUTOPHONE it
 * gets a token through OneKeyLoginManager and exchanges it with dataRepo.mobileToken. It then
 * sends new users to the guide screen and others to MainActivity, and finishes. For the other type
 * it checks the phone format, requests a code and opens the code-check screen. smsLoginClick opens
 * the separate phone-entry screen, and onCreate runs logoutLogic from the base class.
 */
package com.briletor.clockplan.module.login.viewmodel

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.google.gson.Gson
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.utils.RegexUtils
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.R
import com.briletor.clockplan.module.login.activity.LoginUserGuideActivity
import com.briletor.clockplan.module.login.activity.LoginVerifyActivity
import com.briletor.clockplan.module.login.activity.LoginVerifyCheckActivity
import com.briletor.clockplan.module.main.activity.MainActivity
import com.briletor.clockplan.module.shanyan.ShanYanAccessBean
import io.reactivex.rxjava3.disposables.Disposable

class LoginViewModel(application: Application) : BaseAuthViewModel(application) {
    companion object {
        const val TYPE_VERIFY = 0
        const val TYPE_AUTOPHONE = 1
    }

    /**
     * Any value other than TYPE_AUTOPHONE, not only TYPE_VERIFY, takes the SMS-code branch of
     * loginClick.
     */
    var type: Int = TYPE_AUTOPHONE

    // 输入验证码的手机号字段
    val verifyPhone = ObservableField<String>()

    // 隐私协议选择状态
    val privacyChecker = ObservableBoolean(false)

    // 隐私协议选择状态变化命令
    val privacyCheckerClick = BindingCommand<Void> {
        privacyChecker.set(!privacyChecker.get())
    }

    // 短信登录命令
    val smsLoginClick = BindingCommand<Void> {
        startActivity(LoginVerifyActivity::class.java)
    }

    // 登录命令：一键登录或获取验证码
    val loginClick = BindingCommand<Void> {
        when {
            !privacyChecker.get() -> {
                showErrorMsg(getGlobalString(R.string.login_urlspan_require_check_hint))
            }

            type == TYPE_AUTOPHONE -> {
                // Loading is shown here, before the SDK call, because the token exchange below has
                // no onSubscribe override. The failure branch and both subscribe handlers dismiss
                // it.
                showLoading()

                // 获取闪验token，启动免密登录认证授权
                OneKeyLoginManager.getInstance().loginAuth { code, result ->
                    val data = Gson().fromJson(result, ShanYanAccessBean::class.java).apply {
                        // The SDK result JSON is parsed into a ShanYanAccessBean, and the
                        // callback's code is stored in innerCode.
                        this.innerCode = code
                    }

                    // The exchange starts only when isOk holds and the token is non-empty.
                    // Otherwise the bean's message is shown.
                    if (data.isOk && !TextUtils.isEmpty(data.token)) {
                        dataRepo.mobileToken(data.token)
                            .concatMap { model -> RxUtils.createObservable(model.data) }
                            .compose(RxUtils.schedulersTransformer())
                            .subscribe(
                                { loginBean ->
                                    dismissLoading()

                                    // 新用户跳转到登录用户引导页，否则，跳转到主体页面
                                    if (loginBean.is_new_user) {
                                        startActivity(LoginUserGuideActivity::class.java)
                                    } else {
                                        startActivity(MainActivity::class.java)
                                    }

                                    // finish is called after either navigation but not on error,
                                    // so on failure the user stays here and can retry.
                                    finish()
                                },

                                { error ->
                                    dismissLoading()
                                    showErrorMsg(getErrorMsg(error))
                                },

                                {},

                                object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {}
                            )
                    } else {
                        dismissLoading()
                        showErrorMsg(data.message)
                    }
                }
            }

            else -> {
                when {
                    // There is no separate empty check here, so a null or empty phone goes
                    // straight to isMobileSimple.
                    !RegexUtils.isMobileSimple(verifyPhone.get()) -> {
                        showErrorMsg(getGlobalString(R.string.phone_format_hint))
                    }

                    else -> {
                        // 获取验证码
                        dataRepo.getVerifyCode(verifyPhone.get().orEmpty())
                            .compose(RxUtils.schedulersTransformer())
                            .subscribe(
                                {
                                    // The response is ignored on success, so no server message is
                                    // shown before moving to the code-check screen.
                                    dismissLoading()

                                    // 跳转到验证码校验页
                                    startActivity(LoginVerifyCheckActivity::class.java, Bundle().apply {
                                        // The phone is passed under the same bundle key that the
                                        // phone-entry screen uses.
                                        putString("extra_params_key", verifyPhone.get())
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
    }

    /**
     * logoutLogic, from the base class, runs each time the observed lifecycle owner is created,
     * after the base onCreate.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // 退出登录逻辑
        logoutLogic()
    }
}
