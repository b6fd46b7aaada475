/*
 * Sends an incoming Intent whose scheme is "clockplan" on to JumpDispatcher. The Intent's host
 * picks which behavior object wraps the Intent, and the dispatcher then decides which screen to
 * open.
 */
package com.briletor.clockplan.module.scheme

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.orhanobut.logger.Logger
import com.briletor.base.base.IBaseView

/**<pre>
 *     desc   : scheme入口
 * </pre>
 */
class ClockplanSchemeParser : SchemeParser {

    companion object {

        /**
         * The Intent's scheme must equal this value exactly, or parse does nothing; the HOST_
         * constants below are then matched against the Intent data's host.
         */
        const val SCHEME = "clockplan"
        const val HOST_LAUNCH = "launch"
        const val HOST_ATTENDANCE = "push_attendance"
        const val HOST_NOTIFY = "push_notify"
        const val HOST_BIND = "bind"
        const val HOST_MESSAGE = "push_message"

        const val SCHEME_LAUNCH = "$SCHEME://$HOST_LAUNCH"
        /**
         * Ends with an empty data_id value, so any text appended to this constant becomes that
         * query parameter's value.
         */
        const val SCHEME_ATTENDANCE = "$SCHEME://$HOST_ATTENDANCE?data_id="
    }

    override fun parse(context: Context, intent: Intent) {
        val scheme = intent?.scheme
        val host = intent?.data?.host
        Logger.wtf("解析scheme完成:%s__%s", scheme, host)

        // A different scheme or an Intent with no data host stops here, before any jump.
        if (!TextUtils.equals(SCHEME, scheme) || host == null) return

        // A host that matches none of these branches falls through with no action. Every branch
        // also needs the context to be an IBaseView, because startJump takes one; any other
        // context drops the Intent silently.
        when (host) {
            HOST_LAUNCH -> {
                if (context is IBaseView) {
                    // A new dispatcher is created for each call, no hook is passed and the Boolean
                    // result is ignored.
                    JumpDispatcher().startJump(context, SchemeLaunchBehavior(intent), null)
                }
            }
            HOST_ATTENDANCE -> {
                if (context is IBaseView) {
                    JumpDispatcher().startJump(context, SchemeAttendanceBehavior(intent), null)
                }
            }
            HOST_NOTIFY -> {
                if (context is IBaseView) {
                    JumpDispatcher().startJump(context, SchemePushNotifyBehavior(intent), null)
                }
            }
            HOST_BIND -> {
                if (context is IBaseView) {
                    JumpDispatcher().startJump(context, SchemeBindFormatBean(intent), null)
                }
            }
            HOST_MESSAGE -> {
                if (context is IBaseView) {
                    JumpDispatcher().startJump(context, SchemePushMessageBehavior(intent), null)
                }
            }
        }
    }

}
