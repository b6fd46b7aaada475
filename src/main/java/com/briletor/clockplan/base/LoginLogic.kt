/*
 * Decides where navigation goes based on the user info held in the data repository. The login and
 * VIP checks read that info fresh on each call. Each jump overload fills in one more default and
 * passes to the six-argument jump. That jump swaps the target for the login screen or the VIP pay
 * screen when a requested check fails, then starts it either for a result or as a plain start.
 * jumpWeb and jumpVip build bundles and send them through the same jump.
 */
package com.briletor.clockplan.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.briletor.base.utils.isActivityEnable
import com.briletor.clockplan.module.login.activity.LoginActivity
import com.briletor.clockplan.module.vip.activity.VipPayActivity
import com.briletor.clockplan.module.web.activity.WebOriginActivity
import com.briletor.clockplan.repo.DataRepository
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.utils.time.TimeUtil

/**
 * 登录工具
 */
object LoginLogic {

    private val dataRepository: DataRepository by lazy { Injection.provideDemoRepository() }

    /**
     * Sentinel request code meaning no result is wanted. Any other value asks for
     * startActivityForResult, but only when the context is an Activity.
     */
    const val REQUEST_CODE_NONE = -10086

    fun isLogin(): Boolean = dataRepository.getUserInfo() != null

    /**
     * Elvis binds tighter than &&, so this is isLogin() && (isVip() ?: false). If the user info is
     * null on the second read, the result is false.
     */
    fun isVip(): Boolean = isLogin() && dataRepository.getUserInfo()?.isVip() ?: false

    /**
     * Property forms of isLogin() and isVip(), read fresh on every access.
     */
    val isLogin: Boolean @JvmName("isLoginNow") get() = isLogin()

    val isVip: Boolean @JvmName("isVipNow") get() = isVip()

    /**
     * New means created within the last 24 hours; with no user the created time counts as 0,
     * giving false.
     */
    fun isNewUser(): Boolean = System.currentTimeMillis() - (dataRepository.getUserInfo()?.created_time
        ?: 0L
            ) < TimeUtil.DAY_MILLS

    /**
     * With no user this returns the literal string "null", not a Kotlin null, so callers can't
     * null-check it.
     */
    fun userId(): String = dataRepository.getUserInfo()?.id ?: "null"

    /**
     * The URL goes under extra_params_key with no login or VIP check.
     */
    fun jumpWeb(context: Context, url: String) {
        jump(context, WebOriginActivity::class.java, Bundle().also {
            it.putString("extra_params_key", url)
        })
    }

     fun jump(context: Context?, target: Class<out Activity>) {
         jump(context, target, null)
     }

     fun jump(context: Context?, target: Class<out Activity>, bundle: Bundle?) {
         jump(context, target, bundle, false)
     }

     fun jump(context: Context?, target: Class<out Activity>, bundle: Bundle?, needCheckLogin: Boolean) {
         jump(context, target, bundle, needCheckLogin, false)
     }

      fun jump(context: Context?, target: Class<out Activity>, bundle: Bundle?, needCheckLogin: Boolean, needCheckVip: Boolean) {
         jump(context, target, bundle, needCheckLogin, needCheckVip, REQUEST_CODE_NONE)
     }

     /**
      * For an Activity context, nothing is started when isActivityEnable reports false. The call
      * returns without any redirect.
      */
     fun jump(context: Context?, target: Class<out Activity>, bundle: Bundle?, needCheckLogin: Boolean, needCheckVip: Boolean, requestCode: Int) {
         if (context is Activity) {
             if (!isActivityEnable(context)) {
                 return
             }
         }

         val nextIntent = Intent()
         var loginTarget: Class<out Activity>? = null

         // Login is checked before VIP, so with both flags set a logged-out user is sent to
         // LoginActivity. With only needCheckVip set, a logged-out user gets VipPayActivity,
         // because isVip() is false without a user.
         if (needCheckLogin && !isLogin()) {
             loginTarget = LoginActivity::class.java
         } else if (needCheckVip && !isVip()) {
             loginTarget = VipPayActivity::class.java
         }
         if (loginTarget != null) {
             // Only the VIP redirect carries the caller's bundle, writing "payvip" into it as the
             // tab; the login redirect drops the bundle.
             if (loginTarget == VipPayActivity::class.java) {
                 val intent = bundle ?: Bundle()
                 intent.putString("extra_params_key", "payvip")
                 nextIntent.putExtras(intent)
             }
             // A null context throws here, since both branches need it to build the intent.
             nextIntent.setClass(context!!, loginTarget)
         } else {
             nextIntent.setClass(context!!, target)
             if (bundle != null) {
                 nextIntent.putExtras(bundle)
             }
         }

         // A request code with a non-Activity context falls through to a plain start. That start
         // adds FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from
         // outside an Activity.
         if (requestCode != REQUEST_CODE_NONE && context is Activity) {
             context.startActivityForResult(nextIntent, requestCode)
         } else {
             if (context !is Activity) {
                 nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
             }
             context.startActivity(nextIntent)
         }
     }

    /**
     * JvmOverloads lets Java callers omit trailing defaulted arguments.
     */
    @JvmOverloads
    fun jumpVip(
        context: Context?,
        vip: String? = null,
        vipStart: String? = null,
        vipComplete: String? = null,
        defaultTab: String? = "payvip",
        bundle: Bundle? = null
    ) {
        // The passed bundle is written into directly rather than copied. Empty buried-point values
        // are skipped, so keys already in the bundle keep their values.
        val intent = bundle ?: Bundle()
        if (!TextUtils.isEmpty(vip)) {
            intent.putString("buried_point_vip_in", vip)
        }
        if (!TextUtils.isEmpty(vipStart)) {
            intent.putString("buried_point_vip_start", vipStart)
        }
        if (!TextUtils.isEmpty(vipComplete)) {
            intent.putString("buried_point_vip_complete", vipComplete)
        }

        // A null or empty defaultTab leaves the bundle's tab; any other overwrites any extra_params_key already in the passed bundle.
        jump(context, VipPayActivity::class.java, intent.also {
            if (!defaultTab.isNullOrEmpty()) {
                it.putString("extra_params_key", defaultTab)
            }
        })
    }
}
