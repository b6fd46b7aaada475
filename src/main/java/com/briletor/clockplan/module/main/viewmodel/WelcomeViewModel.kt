package com.briletor.clockplan.module.main.viewmodel

import android.app.Application
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.module.login.activity.LoginActivity
import com.briletor.clockplan.module.main.activity.MainActivity

/**
 * 欢迎界面: the one sign-in gate of the app's start.
 */
class WelcomeViewModel(application: Application) : BaseAuthViewModel(application) {

    /**
     * A saved user is refreshed from the server (a failure keeps the saved one) and the main
     * screen opens; with no saved user the login screen opens. The welcome screen closes either way.
     */
    fun fetchUserInfo() {
        if (!LoginLogic.isLogin()) {
            startActivity(LoginActivity::class.java)
            finish()
            return
        }
        dataRepo.fetchUserInfo()
            .compose(RxUtils.schedulersTransformer())
            .subscribe(
                { refreshUser() },
                { openMain() },
                { openMain() },
                object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {}
            )
    }

    private fun openMain() {
        startActivity(MainActivity::class.java)
        finish()
    }
}
