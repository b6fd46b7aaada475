/*
 * Drives the login screen. It shows privacy links, then asks the one-key login SDK for the
 * device's phone info behind a loading dialog. When the asynchronous callback arrives, the screen
 * parses the JSON result and sets viewmodel.verifyPhone and viewmodel.type. It also decides
 * whether the phone field is editable, may add the carrier's protocol link and labels the carrier.
 * A separate tap target steps a stored API environment index through 0, 1 and 2.
 */
package com.briletor.clockplan.module.login.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.google.gson.Gson
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.SeriFastClickUtil
import com.briletor.clockplan.BaseSuperActivity
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.ActivityLoginBinding
import com.briletor.clockplan.module.login.viewmodel.LoginViewModel
import com.briletor.clockplan.module.shanyan.ShanYanPreTokenBean
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.utils.html.HtmlUrlSpanUtil

class LoginActivity : BaseSuperActivity<LoginViewModel, ActivityLoginBinding>() {

    /**
     * Assigned only inside the getPhoneInfo callback; until then, and whenever parsing yields
     * null, every safe-call read below sees null.
     */
    private var shanYanTelecom: ShanYanPreTokenBean? = null

    /**
     * Created lazily on the first debug tap; the limits are 5 taps and 3 * 1000 as a Long.
     */
    private val apiFastClickUtil: SeriFastClickUtil by lazy {
        SeriFastClickUtil(
            5,
            (3 * 1000).toLong()
        )
    }

    override fun initViewListener() {
        super.initViewListener()
        // Not throttled: the five taps must land within the 3 s that apiFastClickUtil allows.
        ViewAdapter.onClickCommand(databinding.apidebug, BindingCommand {
            apiDebugClick()
        }, false)
    }

    override fun initData(bundle: Bundle?) {
        // Sets the default privacy text with the two fixed protocol links; the callback may later
        // replace it with a longer version.
        HtmlUrlSpanUtil(this).formatURLSpan(databinding.loginContainerPrivacy,
            getString(
                R.string.login_urlspan_privacy,
                "https://app.example/user-protocol.html",
                "https://app.example/privacy-protocol.html"
            )
        )

        // The dialog is closed first thing in the callback, whatever code the SDK returns.
        showCancelableDialog(null)

        OneKeyLoginManager.getInstance()
            .getPhoneInfo { code, result ->
                dismissDialog()
                // The result is parsed without checking code, and number goes to the view model
                // even when it is null.
                shanYanTelecom = Gson().fromJson(result, ShanYanPreTokenBean::class.java)
                viewmodel.verifyPhone.set(shanYanTelecom?.number)
                shanYanTelecom?.let { shanYan ->
                    if (!TextUtils.isEmpty(shanYan.protocolName) && !TextUtils.isEmpty(shanYan.protocolUrl)) {
                        // Rebuilds the whole text with the carrier link appended. For example,
                        // protocolName "X" and protocolUrl "u" add 、<a href='u'>《X》</a>. This only
                        // happens when both fields are non-empty.
                        HtmlUrlSpanUtil(this).formatURLSpan(
                            databinding.loginContainerPrivacy, getString(
                                R.string.login_urlspan_privacy,
                                "https://app.example/user-protocol.html",
                                "https://app.example/privacy-protocol.html"
                            )
                                + "、<a href='" + shanYan.protocolUrl + "'>" + "《" + shanYan.protocolName + "》" + "</a>"
                        )
                    }
                }

                Log.e("ShanYan", "闪验预取号成功===" + code + "=====" + result)

                // The phone field becomes editable (type 0) only when innerCode isn't 1022 and
                // innerDesc is non-empty. Example: innerCode 1023 with innerDesc "x" gives enabled
                // and type 0. A null bean gives disabled and type 1, because null != 1022 and
                // TextUtils.isEmpty(null) is true.
                if (shanYanTelecom?.innerCode == 1022) {
                    databinding.loginContainerPhone.isEnabled = false
                    viewmodel.type = 1
                } else if (!TextUtils.isEmpty(shanYanTelecom?.innerDesc)) {
                    databinding.loginContainerPhone.isEnabled = true
                    viewmodel.type = 0
                } else {
                    databinding.loginContainerPhone.isEnabled = false
                    viewmodel.type = 1
                }

                // Any other carrier value, including null, leaves the label as it was.
                when (shanYanTelecom?.telecom) {
                    "CMCC" -> databinding.loginContainerCop.text =
                        getString(R.string.login_telecom_cmcc)
                    "CUCC" -> databinding.loginContainerCop.text =
                        getString(R.string.login_telecom_cucc)
                    "CTCC" -> databinding.loginContainerCop.text =
                        getString(R.string.login_telecom_ctcc)
                }

            }
    }

    /**
     * Reads the stored index on every tap, but changes it only when the click check passes. In
     * that case it adds 1 and wraps modulo 3. Example: a stored 2 becomes 3 and then 0, and the
     * "product" hint is shown.
     */
    fun apiDebugClick() {
        var index = Injection.provideDemoRepository().isApiDebug()
        if (apiFastClickUtil.check()) {
            index++
            index %= 3
            Injection.provideDemoRepository().setApiDebug(index)
            when (index) {
                0 -> {
                    showError(String.format(application.getString(R.string.about_apidebug_check_hint), "product"))
                }
                1 -> {
                    showError(String.format(application.getString(R.string.about_apidebug_check_hint), "test"))
                }
                else -> {
                    showError(String.format(application.getString(R.string.about_apidebug_check_hint), "local"))
                }
            }
        }
    }
}
