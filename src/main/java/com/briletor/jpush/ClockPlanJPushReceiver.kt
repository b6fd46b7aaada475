/*
 * Receives JPush SDK callbacks and writes each one to the error log, mostly after handing it to
 * the base receiver. Registration, connection, alias, tag, mobile-number, geofence, in-app and
 * notification events are only logged. When a notification arrives, onNotifyMessageArrived also
 * copies its fields into a PushArriveMsgConcat and broadcasts it inside this app's own package.
 * The broadcast action and extra key come from the companion object, so any listener must build
 * the same action string and read the same key.
 */
package com.briletor.jpush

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
     * Callbacks that return a value log first and then return whatever the base receiver decides,
     * so the SDK's behaviour for them is unchanged.
     */
    override fun onCheckInAppMessageState(context: Context?, mString: String?): Byte {
        Log.e("ClockPlanJPushReceiver:", "onCheckInAppMessageState==>$mString")
        return super.onCheckInAppMessageState(context, mString)
    }

    override fun onCheckSspNotificationState(context: Context?, mString: String?): Byte {
        Log.e("ClockPlanJPushReceiver:", "onCheckSspNotificationState==>$mString")
        return super.onCheckSspNotificationState(context, mString)
    }

    /**
     * Callbacks that return nothing call the base receiver before logging, so the SDK's own
     * handling has already run when the log line appears.
     */
    override fun onCheckTagOperatorResult(context: Context?, message: JPushMessage?) {
        super.onCheckTagOperatorResult(context, message)
        Log.e("ClockPlanJPushReceiver:", "onCheckTagOperatorResult==>$message")
    }

    override fun onCommandResult(context: Context?, message: CmdMessage?) {
        super.onCommandResult(context, message)
        Log.e("ClockPlanJPushReceiver:", "onCommandResult==>$message")
    }

    override fun onAliasOperatorResult(context: Context?, message: JPushMessage?) {
        super.onAliasOperatorResult(context, message)
        Log.e("ClockPlanJPushReceiver:", "onAliasOperatorResult==>$message")
    }

    /**
     * Logs only the connected flag as true or false; the context is not used here.
     */
    override fun onConnected(context: Context?, connected: Boolean) {
        super.onConnected(context, connected)
        Log.e("ClockPlanJPushReceiver:", "onConnected==>$connected")
    }

    override fun onRegister(context: Context?, mString: String?) {
        super.onRegister(context, mString)
        Log.e("ClockPlanJPushReceiver:", "onRegister==>$mString")
    }

    override fun onGeofenceReceived(context: Context?, mString: String?) {
        super.onGeofenceReceived(context, mString)
        Log.e("ClockPlanJPushReceiver:", "onGeofenceReceived==>$mString")
    }

    override fun onGeofenceRegion(context: Context?, mString: String?, latitude: Double, longitude: Double) {
        super.onGeofenceRegion(context, mString, latitude, longitude)
        Log.e("ClockPlanJPushReceiver:", "onGeofenceRegion==>$mString")
    }

    override fun onInAppMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onInAppMessageArrived(context, message)
        Log.e("ClockPlanJPushReceiver:", "onInAppMessageArrived==>$message")
    }

    override fun onInAppMessageClick(context: Context?, message: NotificationMessage?) {
        super.onInAppMessageClick(context, message)
        Log.e("ClockPlanJPushReceiver:", "onInAppMessageClick==>$message")
    }

    override fun onInAppMessageDismiss(context: Context?, message: NotificationMessage?) {
        super.onInAppMessageDismiss(context, message)
        Log.e("ClockPlanJPushReceiver:", "onInAppMessageDismiss==>$message")
    }

    override fun onInAppMessageUnShow(context: Context?, message: NotificationMessage?) {
        super.onInAppMessageUnShow(context, message)
        Log.e("ClockPlanJPushReceiver:", "onInAppMessageUnShow==>$message")
    }

    override fun onMessage(context: Context?, message: CustomMessage?) {
        super.onMessage(context, message)
        Log.e("ClockPlanJPushReceiver:", "onMessage==>$message")
    }

    override fun onMobileNumberOperatorResult(context: Context?, message: JPushMessage?) {
        super.onMobileNumberOperatorResult(context, message)
        Log.e("ClockPlanJPushReceiver:", "onMobileNumberOperatorResult==>$message")
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        super.onMultiActionClicked(context, intent)
        Log.e("ClockPlanJPushReceiver:", "onMultiActionClicked==>$intent")
    }

    override fun onTagOperatorResult(context: Context?, message: JPushMessage?) {
        super.onTagOperatorResult(context, message)
        Log.e("ClockPlanJPushReceiver:", "onTagOperatorResult==>$message")
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        Log.e("ClockPlanJPushReceiver:", "onNotifyMessageOpened==>$message")
    }

    /**
     * Unlike the other callbacks, message is declared non-null, so Kotlin rejects a null argument
     * on entry before anything in this body runs.
     */
    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage) {
        super.onNotifyMessageArrived(context, message)
        Log.e("ClockPlanJPushReceiver:", "onNotifyMessageArrived==>$message")
        // With a null context there is no package name and no way to send, so only the base call
        // and the log happen.
        if (context != null) {
            val intent = Intent().apply {
                // The action is the app's package name followed by the ACTION suffix; for package
                // com.example.app it becomes com.example.app.push.MY_PUSH_ARRIVE_RECEIVER, and a
                // listener must build the same string.
                action = "${context.packageName}$ACTION"
                // Naming the package keeps the broadcast from reaching receivers outside this app.
                `package` = context.packageName
                // The whole notification is stored as one Serializable object under EXTRA_KEY;
                // nullable text fields are passed through unchanged, so a listener must allow for
                // null values.
                putExtra(
                    EXTRA_KEY, PushArriveMsgConcat(
                        message.appkey,
                        message.msgId,
                        message.appId,
                        message.platform,
                        message.notificationId,
                        message.notificationTitle,
                        message.notificationContent,
                        message.notificationExtras
                    )
                )
            }
            Log.e("ClockPlanJPushReceiver:", "onNotifyMessageArrived==>发送了广播")
            // The broadcast is sent only after every field has been copied into the intent.
            context.sendBroadcast(intent)
        }
    }

    /**
     * Both values are logged on one line, with three underscores between the isOn flag and the
     * source code.
     */
    override fun onNotificationSettingsCheck(context: Context?, isOn: Boolean, source: Int) {
        super.onNotificationSettingsCheck(context, isOn, source)
        Log.e("ClockPlanJPushReceiver:", "onNotificationSettingsCheck==>${isOn}___$source")
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, message)
        Log.e("ClockPlanJPushReceiver:", "onNotifyMessageDismiss==>$message")
    }

    override fun onNotifyMessageUnShow(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageUnShow(context, message)
        Log.e("ClockPlanJPushReceiver:", "onNotifyMessageUnShow==>$message")
    }

    /**
     * The returned Boolean comes straight from the base receiver, so this override does not change
     * whether the notification is shown.
     */
    override fun onSspNotificationWillShow(context: Context?, message: NotificationMessage?, mString: String?): Boolean {
        Log.e("ClockPlanJPushReceiver:", "onSspNotificationWillShow==>${message}___$mString")
        return super.onSspNotificationWillShow(context, message, mString)
    }

    /**
     * ACTION is only a suffix and is used together with the package name, not on its own.
     */
    companion object {
        const val ACTION = ".push.MY_PUSH_ARRIVE_RECEIVER"
        const val EXTRA_KEY = "push_extra"
    }
}
