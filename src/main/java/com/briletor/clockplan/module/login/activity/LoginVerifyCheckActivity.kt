/*
 * Runs the verification-code step of login for one phone string. initParam reads the phone from
 * the launch params. initData passes it to the view model and starts the resend countdown. The
 * resend and done clicks both go through the view model: resend restarts the countdown from its
 * callback, and done routes to the guide or main screen before closing every activity. The
 * countdown only changes the resend view, turning it off while running and back on at the end.
 */
package com.briletor.clockplan.module.login.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.orhanobut.logger.Logger
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.countDownCoroutines
import com.briletor.clockplan.BaseSuperActivity
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.ActivityLoginVerifyCheckBinding
import com.briletor.clockplan.ext.getStringParam
import com.briletor.clockplan.module.login.viewmodel.LoginVerifyCheckViewModel
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.module.main.activity.MainActivity
import com.briletor.base.base.AppManager

class LoginVerifyCheckActivity : BaseSuperActivity<LoginVerifyCheckViewModel, ActivityLoginVerifyCheckBinding>() {

    /**
     * Filled only by initParam; initData copies it into observePhone, so it depends on initParam
     * having run first.
     */
    private var phone: String? = null

    override fun needTransView(): View {
        // The `!!` throws if the layout has no view with id back.
        return findViewById<AppCompatImageView>(R.id.back)!!
    }

    override fun initData(bundle: Bundle?) {
        viewmodel.observePhone.set(phone)
        startTimer()
    }

    override fun initParam(savedInstanceState: Bundle?): Boolean {
        this.phone =
            getStringParam(savedInstanceState, "extra_params_key")
        // Returns true only for a non-empty phone, so a missing key or "" gives false.
        return !this.phone.isNullOrEmpty()
    }

    override fun initViewListener() {
        super.initViewListener()

        ViewAdapter.onClickCommand(
            databinding.loginContainerCop, BindingCommand {
                // The countdown restarts only when fetchVerifycode invokes this callback, not on
                // the click itself.
                viewmodel.fetchVerifycode {
                    this@LoginVerifyCheckActivity.startTimer()
                }
            }, false
        )

        ViewAdapter.onClickCommand(
            databinding.loginContainerBtnDone, BindingCommand {
                // bean.is_new_user picks the target: true opens LoginUserGuideActivity, false
                // opens MainActivity.
                viewmodel.loginCheck { bean ->
                    if (bean.is_new_user) {
                        LoginLogic.jump(this, LoginUserGuideActivity::class.java)
                    } else {
                        LoginLogic.jump(this, MainActivity::class.java)
                    }
                    // Runs after the jump call within the same callback, for either destination.
                    AppManager.getAppManager().finishAllActivity()
                }
            }, false
        )
    }

    private fun startTimer() {
        // Counts from 60 on lifecycleScope, so the work is bound to this activity's lifecycle.
        // onTick and onTickEveryTime apply the same off state, with the current count formatted
        // into login_verify_resend_formater and the text_disable color. onFinish restores
        // login_verify_send and text_primary. Each callback looks the view up again by id
        // login_container_cop, the view that databinding.loginContainerCop exposes.
        60.countDownCoroutines(
            onTick = {
                Logger.d("倒计时开始:$it")
                findViewById<AppCompatTextView>(R.id.login_container_cop)!!.isEnabled = false
                findViewById<AppCompatTextView>(R.id.login_container_cop)!!.text =
                    getString(R.string.login_verify_resend_formater, it)
                findViewById<AppCompatTextView>(R.id.login_container_cop)!!.setTextColor(getColor(R.color.text_disable))
            },
            onTickEveryTime = {
                Logger.d("倒计时进行:$it")
                findViewById<AppCompatTextView>(R.id.login_container_cop)!!.isEnabled = false
                findViewById<AppCompatTextView>(R.id.login_container_cop)!!.text =
                    getString(R.string.login_verify_resend_formater, it)
                findViewById<AppCompatTextView>(R.id.login_container_cop)!!.setTextColor(getColor(R.color.text_disable))
            },
            onFinish = {
                Logger.d("倒计时完成")
                findViewById<AppCompatTextView>(R.id.login_container_cop)!!.isEnabled = true
                findViewById<AppCompatTextView>(R.id.login_container_cop)!!.text = getString(R.string.login_verify_send)
                findViewById<AppCompatTextView>(R.id.login_container_cop)!!.setTextColor(getColor(R.color.text_primary))
            },
            lifeScope = lifecycleScope
        )
    }
}
