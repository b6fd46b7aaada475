/*
 * Receives JPush SDK callbacks and adds nothing to them but logging. Each override passes its
 * arguments unchanged to the JPushMessageReceiver implementation, then writes one error-level log
 * line tagged "ClockPlanJPushReceiver:" naming the callback and its main argument. The two methods
 * that return a Byte log first and return the superclass result untouched. The class holds no
 * state, so the order in which the SDK calls these methods doesn't matter to it.
 */
package com.briletor.clockplan.module.jpush

import android.content.Context
import android.content.Intent
import android.util.Log
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

class ClockPlanJPushReceiver : JPushMessageReceiver() {

    /**
     * Like every void override below, this calls super before logging, so whatever the SDK base
     * class does with the callback comes first.
     */
    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {
        super.onCommandResult(context, cmdMessage)
        Log.e("ClockPlanJPushReceiver:", "onCommandResult==>" + cmdMessage)
    }

    override fun onAliasOperatorResult(context: Context?, message: JPushMessage?) {
        super.onAliasOperatorResult(context, message)
        Log.e("ClockPlanJPushReceiver:", "onAliasOperatorResult==>" + message)
    }

    /**
     * The log line comes first here because the method must end by returning the superclass's
     * Byte, which this override never changes.
     */
    override fun onCheckInAppMessageState(context: Context?, value: String?): Byte {
        Log.e("ClockPlanJPushReceiver:", "onCheckInAppMessageState==>" + value)
        return super.onCheckInAppMessageState(context, value)
    }

    override fun onCheckSspNotificationState(context: Context?, value: String?): Byte {
        Log.e("ClockPlanJPushReceiver:", "onCheckSspNotificationState==>" + value)
        return super.onCheckSspNotificationState(context, value)
    }

    override fun onCheckTagOperatorResult(context: Context?, message: JPushMessage?) {
        super.onCheckTagOperatorResult(context, message)
        Log.e("ClockPlanJPushReceiver:", "onCheckTagOperatorResult==>" + message)
    }

    override fun onConnected(context: Context?, connected: Boolean) {
        super.onConnected(context, connected)
        Log.e("ClockPlanJPushReceiver:", "onConnected==>" + connected)
    }

    override fun onRegister(context: Context?, value: String?) {
        super.onRegister(context, value)
        Log.e("ClockPlanJPushReceiver:", "onRegister==>" + value)
    }

    override fun onGeofenceReceived(context: Context?, value: String?) {
        super.onGeofenceReceived(context, value)
        Log.e("ClockPlanJPushReceiver:", "onGeofenceReceived==>" + value)
    }

    /**
     * Only value is logged; latitude and longitude reach the superclass but don't appear in the
     * log.
     */
    override fun onGeofenceRegion(
        context: Context?,
        value: String?,
        latitude: Double,
        longitude: Double
    ) {
        super.onGeofenceRegion(context, value, latitude, longitude)
        Log.e("ClockPlanJPushReceiver:", "onGeofenceRegion==>" + value)
    }

    override fun onInAppMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onInAppMessageArrived(context, message)
        Log.e("ClockPlanJPushReceiver:", "onInAppMessageArrived==>" + message)
    }

    override fun onInAppMessageClick(context: Context?, message: NotificationMessage?) {
        super.onInAppMessageClick(context, message)
        Log.e("ClockPlanJPushReceiver:", "onInAppMessageClick==>" + message)
    }

    override fun onInAppMessageDismiss(context: Context?, message: NotificationMessage?) {
        super.onInAppMessageDismiss(context, message)
        Log.e("ClockPlanJPushReceiver:", "onInAppMessageDismiss==>" + message)
    }

    override fun onInAppMessageUnShow(context: Context?, message: NotificationMessage?) {
        super.onInAppMessageUnShow(context, message)
        Log.e("ClockPlanJPushReceiver:", "onInAppMessageUnShow==>" + message)
    }

    /**
     * The message is logged through its toString form, so its contents appear in the log.
     */
    override fun onMessage(context: Context?, message: CustomMessage?) {
        super.onMessage(context, message)
        Log.e("ClockPlanJPushReceiver:", "onMessage==>" + message)
    }

    override fun onMobileNumberOperatorResult(context: Context?, message: JPushMessage?) {
        super.onMobileNumberOperatorResult(context, message)
        Log.e("ClockPlanJPushReceiver:", "onMobileNumberOperatorResult==>" + message)
    }

    /**
     * The Intent is logged as a whole, through its toString form.
     */
    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        super.onMultiActionClicked(context, intent)
        Log.e("ClockPlanJPushReceiver:", "onMultiActionClicked==>" + intent)
    }

    override fun onTagOperatorResult(context: Context?, message: JPushMessage?) {
        super.onTagOperatorResult(context, message)
        Log.e("ClockPlanJPushReceiver:", "onTagOperatorResult==>" + message)
    }
}
