/*
 * Splash screen that runs startup work only after DialogSecret is accepted. When the repository
 * says the dialog is still needed, agreeing saves the flag as false, runs DelayInit and asks the
 * view model for user info, while cancelling closes the screen. Otherwise the same init and fetch
 * run at once.
 */
package com.briletor.clockplan.module.main.activity

import android.app.Application
import android.os.Bundle
import com.briletor.clockplan.App
import com.briletor.clockplan.BaseSuperActivity
import com.briletor.clockplan.DelayInit
import com.briletor.clockplan.databinding.ActivityWelcomeBinding
import com.briletor.clockplan.module.main.dialog.DialogSecret
import com.briletor.clockplan.module.main.viewmodel.WelcomeViewModel
import com.briletor.clockplan.repo.Injection

/**
 * Des：欢迎界面
 */

class WelcomActivity :
    BaseSuperActivity<WelcomeViewModel, ActivityWelcomeBinding>() {

    override fun initData(bundle: Bundle?) {
        if (Injection.provideDemoRepository().needShowSplashSecret()) {
            DialogSecret().apply {
                this.setCallback(object : DialogSecret.Callback {
                    override fun done(dialogAgree: DialogSecret) {
                        // Once this is saved, later launches take the else branch and skip the
                        // dialog.
                        Injection.provideDemoRepository().saveShowSplashSecret(false)
                        // DelayInit runs before fetchUserInfo, in the same order as the else
                        // branch.
                        DelayInit.init(App.instance as Application)
                        this@WelcomActivity.viewmodel.fetchUserInfo()
                    }

                    override fun cancel(dialogAgree: DialogSecret) {
                        // Neither DelayInit nor the user info fetch runs on cancel.
                        finish()
                    }
                })
                this.show(supportFragmentManager, "dialog_secret")
            }
        } else {
            DelayInit.init(App.instance as Application)
            viewmodel.fetchUserInfo()
        }
    }

    override fun getVariableId(): Int {
        return 2
    }
}
