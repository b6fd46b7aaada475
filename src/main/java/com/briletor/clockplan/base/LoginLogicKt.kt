/*
 * Reified extension form of LoginLogic's jump: the target class comes from type argument A and the
 * receiver Context. It runs the same login-then-VIP redirect, but skips the isActivityEnable check
 * and never adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts.
 */
package com.briletor.clockplan.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.briletor.clockplan.module.login.activity.LoginActivity
import com.briletor.clockplan.module.vip.activity.VipPayActivity

inline fun <reified A> Context.jump(
    bundle: Bundle? = null,
    needCheckLogin: Boolean = false,
    needCheckVip: Boolean = false,
    requestCode: Int = LoginLogic.REQUEST_CODE_NONE
) {
    var targetIntent = Intent()
    var loginTarget: Class<out Activity>? = null

    if (needCheckLogin && !LoginLogic.isLogin()) {
        loginTarget = LoginActivity::class.java
    } else if (needCheckVip && !LoginLogic.isVip()) {
        loginTarget = VipPayActivity::class.java
    }
    if (loginTarget != null) {
        // As in LoginLogic, only the VIP redirect keeps the bundle, with its tab forced to
        // "payvip".
        if (loginTarget == VipPayActivity::class.java) {
            val intent = bundle ?: Bundle()
            intent.putString("extra_params_key", "payvip")
            targetIntent.putExtras(intent)
        }
        targetIntent.setClass(this, loginTarget)
    } else {
        targetIntent.setClass(this, A::class.java)
        if (bundle != null) {
            targetIntent.putExtras(bundle)
        }
    }

    // A request code with a non-Activity receiver matches no branch of the when, so nothing is
    // started at all.
    if (requestCode != LoginLogic.REQUEST_CODE_NONE) {
        when (this) {
            is Activity -> this.startActivityForResult(targetIntent, requestCode)
        }
    } else {
        startActivity(targetIntent)
    }

}
