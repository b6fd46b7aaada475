/*
 * Turns a Behavior, which describes a landing target, into a navigation action. startJump first
 * applies the VIP gate, then branches on landType(): an Activity or DialogFragment class loaded by
 * name, a web page, the VIP page, the welcome page, or one of four push and bind flows. The push
 * and bind flows post the behavior as a sticky EventBus event, which stays available to
 * subscribers that register later. They then open the main, welcome or login screen, depending on
 * login state and AppManager's activity count. The optional JumpHook fills the Bundle that is
 * passed to the VIP page.
 */
package com.briletor.clockplan.module.scheme

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.orhanobut.logger.Logger
import com.briletor.base.base.AppManager
import com.briletor.base.base.IBaseView
import com.briletor.base.base.iBContext
import com.briletor.base.utils.getGlobalString
import com.briletor.base.utils.isActivityEnable
import com.briletor.clockplan.R
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.module.login.activity.LoginActivity
import com.briletor.clockplan.module.login.activity.LoginUserGuideActivity
import com.briletor.clockplan.module.login.activity.LoginVerifyActivity
import com.briletor.clockplan.module.login.activity.LoginVerifyCheckActivity
import com.briletor.clockplan.module.main.activity.MainActivity
import com.briletor.clockplan.module.main.activity.WelcomActivity
import com.briletor.clockplan.module.web.activity.WebOriginActivity
import com.briletor.clockplan.repo.DataRepository
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.repo.http.beans.LandType
import com.briletor.clockplan.utils.BaseRxJavaDelegate
import org.greenrobot.eventbus.EventBus

/**<pre>
 *     desc   : 跳转转发器
 * </pre>
 */
class JumpDispatcher : BaseRxJavaDelegate() {

    private val dataRepository: DataRepository = Injection.provideDemoRepository()

    /**
     * Implementers must supply only landType and landParam; every other member has a default of
     * null, false or STANDARD.
     */
    interface Behavior {
        /**
         * 跳转类型
         */
        fun landType(): LandType

        /**
         * 跳转附带的相关参数
         */
        fun landParam(): String?

        /**
         * 跳转附带的相关参数 用于埋点事件
         */
        fun landBuriedStr(): String? {
            return null
        }

        /**
         * 跳转Activity需要设置启动模式
         */
        fun launchMode(): LaunchMode {
            return LaunchMode.STANDARD
        }

        /**
         * 跳转限定VIP
         */
        fun needCheckVip(): Boolean {
            return false
        }

        /**
         * 跳转限定匹配关系
         */
        fun needCheckMatchRelation(): Boolean {
            return false
        }

        /**
         * H5跳转页面标题
         */
        fun landTitle(): String? {
            return null
        }

        /**
         * 跳转附带的额外参数
         */
        fun landExtra(): Any? {
            return null
        }
    }

    /**
     * Carries only a land type, and landParam is always null. It fits the VIP and HOST_LAUNCH
     * branches, which never read the param. With NATIVE it fails the class lookup, and with H5 it
     * gives the empty-target error.
     */
    class SimpleBehavior(private val landType: LandType) : Behavior {

        override fun landType(): LandType {
            return landType
        }

        override fun landParam(): String? {
            return null
        }
    }

    enum class LaunchMode {
        /**
         * 每次都创建新的Activity
         */
        STANDARD,

        /**
         * 栈顶复用
         */
        SINGLETOP,

        SINGLEINSTANCE,

        /**
         * 找到同一个taskAffinity的栈重用,否则新建
         */
        SINGLETASK,
    }

    /**
     * Called with a new, empty Bundle just before the VIP page is opened, both at the VIP gate and
     * for the VIP land type; whatever it puts there goes to jumpVip.
     */
    interface JumpHook {
        fun onHook(behavior: Behavior, hookBundle: Bundle)
    }

    /**
     * Returns true for a native jump that succeeds, a dialog that is created without an exception,
     * a non-empty H5 target, VIP, HOST_LAUNCH and HOST_BIND. The three push types always return
     * false, even when they open a screen. A null argument, an unhandled type or a thrown
     * exception also gives false.
     */
    fun startJump(baseView: IBaseView?, behavior: Behavior?, hook: JumpHook?): Boolean {
        // Nothing is opened when either the view or the behavior is null.
        if (baseView == null || behavior == null) return false

        try {
            // 1.vip判断
            if (behavior.needCheckVip() && !LoginLogic.isVip) {
                val hookBundle = Bundle()
                hook?.onHook(behavior, hookBundle)

                LoginLogic.jumpVip(baseView.iBContext, null, null, null, null, hookBundle)
                return false
            }

            // The value of the matched branch becomes the method's result; types with no branch of
            // their own hit the final else and return false.
            return when (behavior.landType()) {
                LandType.NATIVE -> {
                    try {
                        // landParam must be a fully qualified Activity class name. A null or
                        // unknown name, or a null iBContext, throws here, is caught, and yields
                        // false.
                        val clazz = Class.forName(behavior.landParam()) as Class<Activity>
                        LoginLogic.jump(baseView.iBContext!!, clazz)

                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }

                LandType.NATIVE_DIALOG -> {
                    // The dialog is built with its no-argument constructor. If the lookup or
                    // construction fails, the return exits startJump itself with false, not only
                    // this expression.
                    val any: DialogFragment? = try {
                        val clazz = Class.forName(behavior.landParam()) as Class<DialogFragment?>
                        clazz.newInstance()
                    } catch (e: Exception) {
                        e.printStackTrace()

                        return false
                    }

                    try {
                        // An activity shows the dialog with its supportFragmentManager, and a
                        // fragment uses its parentFragmentManager; both routes need
                        // isActivityEnable to pass. Every dialog uses the tag "dialog_mission".
                        val isAcitity = baseView is FragmentActivity
                        when {
                            isAcitity && isActivityEnable(baseView as Activity) -> {
                                any?.show(
                                    (baseView as FragmentActivity).supportFragmentManager,
                                    "dialog_mission"
                                )
                            }
                            baseView is Fragment && isActivityEnable(baseView.activity as Activity?) -> {
                                any?.show(baseView.parentFragmentManager, "dialog_mission")
                            }
                            else -> {
                                // When the view is neither a usable activity nor a fragment, this
                                // only logs, and the branch still returns true below.
                                Logger.wtf("JumpDispatcher跳转原生NATIVE弹窗失败:context非法==>$baseView")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }

                    true
                }

                LandType.H5 -> {
                    // A null or empty landParam shows the target-empty error string and returns
                    // false. The URL goes under "extra_params_key", and the title is added only
                    // when it is non-empty.
                    if (!TextUtils.isEmpty(behavior.landParam())) {
                        val bundle = Bundle()
                        bundle.putString("extra_params_key", behavior.landParam())
                        if (!TextUtils.isEmpty(behavior.landTitle())) {
                            bundle.putString("extra_page_title", behavior.landTitle())
                        }
                        LoginLogic.jump(baseView.iBContext!!, WebOriginActivity::class.java, bundle)
                        return true
                    } else {
                        baseView.showError(R.string.error_land_target_empty.getGlobalString())
                        return false
                    }
                }

                LandType.VIP -> {
                    val hookBundle = Bundle()
                    hook?.onHook(behavior, hookBundle)
                    // Unlike the VIP gate above, this branch always returns true after asking for
                    // the VIP page.
                    LoginLogic.jumpVip(baseView.iBContext, null, null, null, null, hookBundle)
                    true
                }

                LandType.HOST_LAUNCH -> {
                    //只有当前页面时启动欢迎页
                    if (AppManager.appManager.activityCount <= 1) {
                        LoginLogic.jump(baseView.iBContext!!, WelcomActivity::class.java)
                    }
                    true
                }
                //以下为通知跳转
                LandType.HOST_PUSH_ATTENDANCE -> {
                    // Logged in: with more than one activity, the event is posted and MainActivity
                    // opened only when the behavior is a SchemeAttendanceBehavior. With a single
                    // activity, the event is posted for that same type and the welcome page always
                    // opens. Every path returns false.
                    if (LoginLogic.isLogin) {
                        AppManager.appManager.getActivity(AppManager.appManager.activityCount - 2)
                        if (AppManager.appManager.activityCount > 1) {
                            if (behavior is SchemeAttendanceBehavior) {
                                EventBus.getDefault().postSticky(behavior)
                                LoginLogic.jump(baseView.iBContext, MainActivity::class.java)
                            }
                            false
                        } else {
                            if (behavior is SchemeAttendanceBehavior) {
                                EventBus.getDefault().postSticky(behavior)
                            }

                            LoginLogic.jump(baseView.iBContext, WelcomActivity::class.java)
                            false
                        }
                    } else {
                        // Logged out: a matching behavior is posted before any navigation, so the
                        // event is already waiting when a later screen registers.
                        if (behavior is SchemeAttendanceBehavior) {
                            EventBus.getDefault().postSticky(behavior)
                        }

                        // Looks up the activity at index activityCount - 2 in AppManager, so the
                        // chosen path depends on what is held there. Example: with 3 activities
                        // and a LoginVerifyActivity at index 1, the event is posted, nothing
                        // opens, and the result is false.
                        val activity = AppManager.appManager.getActivity(AppManager.appManager.activityCount - 2)
                        when {
                            // This check comes first, so a lone activity always leads to the
                            // welcome page, whatever the looked-up activity is.
                            AppManager.appManager.activityCount <= 1 -> {
                                LoginLogic.jump(baseView.iBContext, WelcomActivity::class.java)

                                false
                            }
                            // When any of the four login screens is found at that index, no new
                            // LoginActivity is opened.
                            activity is LoginActivity ||
                                    activity is LoginVerifyActivity ||
                                    activity is LoginVerifyCheckActivity ||
                                    activity is LoginUserGuideActivity -> {
                                false
                            }
                            else -> {
                                LoginLogic.jump(baseView.iBContext, LoginActivity::class.java)

                                false
                            }
                        }
                    }
                }

                // Same flow as the attendance push, but keyed on SchemePushMessageBehavior for
                // both the event post and the MainActivity jump; it also always returns false.
                LandType.HOST_PUSH_MESSAGE -> {
                    if (LoginLogic.isLogin) {
                        AppManager.appManager.getActivity(AppManager.appManager.activityCount - 2)
                        if (AppManager.appManager.activityCount > 1) {
                            if (behavior is SchemePushMessageBehavior) {
                                EventBus.getDefault().postSticky(behavior)
                                LoginLogic.jump(baseView.iBContext, MainActivity::class.java)
                            }
                            false
                        } else {
                            if (behavior is SchemePushMessageBehavior) {
                                EventBus.getDefault().postSticky(behavior)
                            }

                            LoginLogic.jump(baseView.iBContext, WelcomActivity::class.java)
                            false
                        }
                    } else {
                        if (behavior is SchemePushMessageBehavior) {
                            EventBus.getDefault().postSticky(behavior)
                        }

                        val activity = AppManager.appManager.getActivity(AppManager.appManager.activityCount - 2)
                        when {
                            AppManager.appManager.activityCount <= 1 -> {
                                LoginLogic.jump(baseView.iBContext, WelcomActivity::class.java)

                                false
                            }
                            activity is LoginActivity ||
                                    activity is LoginVerifyActivity ||
                                    activity is LoginVerifyCheckActivity ||
                                    activity is LoginUserGuideActivity -> {
                                false
                            }
                            else -> {
                                LoginLogic.jump(baseView.iBContext, LoginActivity::class.java)

                                false
                            }
                        }
                    }
                }
                // Same flow again, keyed on SchemePushNotifyBehavior, and it always returns false.
                LandType.HOST_PUSH_NOTIFY -> {
                    if (LoginLogic.isLogin) {
                        AppManager.appManager.getActivity(AppManager.appManager.activityCount - 2)
                        if (AppManager.appManager.activityCount > 1) {
                            if (behavior is SchemePushNotifyBehavior) {
                                EventBus.getDefault().postSticky(behavior)
                                LoginLogic.jump(baseView.iBContext, MainActivity::class.java)
                            }
                            false
                        } else {
                            if (behavior is SchemePushNotifyBehavior) {
                                EventBus.getDefault().postSticky(behavior)
                            }

                            LoginLogic.jump(baseView.iBContext, WelcomActivity::class.java)
                            false
                        }
                    } else {
                        if (behavior is SchemePushNotifyBehavior) {
                            EventBus.getDefault().postSticky(behavior)
                        }

                        val activity = AppManager.appManager.getActivity(AppManager.appManager.activityCount - 2)
                        when {
                            AppManager.appManager.activityCount <= 1 -> {
                                LoginLogic.jump(baseView.iBContext, WelcomActivity::class.java)

                                false
                            }
                            activity is LoginActivity ||
                                    activity is LoginVerifyActivity ||
                                    activity is LoginVerifyCheckActivity ||
                                    activity is LoginUserGuideActivity -> {
                                false
                            }
                            else -> {
                                LoginLogic.jump(baseView.iBContext, LoginActivity::class.java)

                                false
                            }
                        }
                    }
                }
                // Differs from the push flows in two ways. When logged in with more than one
                // activity, the activity at index activityCount - 2 must also be a
                // FragmentActivity before the event is posted and MainActivity opens. Every path
                // here returns true.
                LandType.HOST_BIND -> {
                    if (LoginLogic.isLogin) {
                        val activity = AppManager.appManager.getActivity(AppManager.appManager.activityCount - 2)
                        if (AppManager.appManager.activityCount > 1) {
                            if (activity is FragmentActivity) {
                                if (behavior is SchemeBindFormatBean) {
                                    EventBus.getDefault().postSticky(behavior)
                                    LoginLogic.jump(baseView.iBContext, MainActivity::class.java)
                                }
                            }
                        } else {
                            if (behavior is SchemeBindFormatBean) {
                                EventBus.getDefault().postSticky(behavior)
                            }

                            LoginLogic.jump(baseView.iBContext, WelcomActivity::class.java)
                        }
                    } else {
                        if (behavior is SchemeBindFormatBean) {
                            EventBus.getDefault().postSticky(behavior)
                        }

                        val activity = AppManager.appManager.getActivity(AppManager.appManager.activityCount - 2)
                        when {
                            AppManager.appManager.activityCount <= 1 -> {
                                LoginLogic.jump(baseView.iBContext, WelcomActivity::class.java)
                            }
                            // The empty body leaves the current login screen in place; only the
                            // sticky event posted above carries the bind data forward.
                            activity is LoginActivity ||
                                    activity is LoginVerifyActivity ||
                                    activity is LoginVerifyCheckActivity ||
                                    activity is LoginUserGuideActivity -> {
                            }
                            else -> {
                                LoginLogic.jump(baseView.iBContext, LoginActivity::class.java)
                            }
                        }
                    }

                    true
                }

                else -> false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.wtf("jumpDispatch失败:" + e.message)
        }

        // Reached only through the outer catch or a null argument, since every branch of the when
        // returns its own value.
        return false
    }

}
