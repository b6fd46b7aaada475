// Stand-in for the JPush Android client SDK's JPushMessageReceiver (cn.jpush.android.service): the
// base of the app's receiver. It takes the stand-in push service's broadcasts (action ACTION, sent
// by JPushInterface) and calls the callback of each event; every callback does nothing by default,
// except onNotifyMessageOpened, which opens the notification the way the SDK does: its deep link
// (with the push as JSON in the "JMessageExtra" extra), or else the app's launcher screen.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EVENT_ARRIVED = "notification_arrived";
    public static final String EVENT_OPENED = "notification_opened";
    public static final String EVENT_ALIAS = "alias_result";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        String event = intent.getStringExtra(EXTRA_EVENT);
        // Only the arrived, opened and alias events are dispatched, so in this stub onRegister,
        // onConnected, onMessage and the other callbacks are never called, unlike the JPush SDK,
        // which calls them as its service reports registration, connection and custom messages.
        if (EVENT_ARRIVED.equals(event)) {
            onNotifyMessageArrived(context, (NotificationMessage) message);
        } else if (EVENT_OPENED.equals(event)) {
            onNotifyMessageOpened(context, (NotificationMessage) message);
        } else if (EVENT_ALIAS.equals(event)) {
            onAliasOperatorResult(context, (JPushMessage) message);
        }
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        if (context == null || message == null) return;
        Intent open;
        if (!TextUtils.isEmpty(message.deeplink)) {
            open = new Intent(Intent.ACTION_VIEW, Uri.parse(message.deeplink)).setPackage(context.getPackageName());
            open.putExtra("JMessageExtra", messageExtra(message));
        } else {
            open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (open == null) return;
        }
        context.startActivity(open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static String messageExtra(NotificationMessage message) {
        JSONObject json = new JSONObject();
        try {
            json.put("msg_id", message.msgId);
            json.put("n_title", message.notificationTitle);
            json.put("n_content", message.notificationContent);
            json.put("notification_id", message.notificationId);
            json.put("n_extras", TextUtils.isEmpty(message.notificationExtras)
                    ? new JSONObject() : new JSONObject(message.notificationExtras));
        } catch (JSONException ignore) {
            // Extras that are not a JSON object are left out, as the push service would.
        }
        return json.toString();
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onGeofenceReceived(Context context, String geofence) {
    }

    public void onGeofenceRegion(Context context, String geofence, double latitude, double longitude) {
    }

    public void onInAppMessageArrived(Context context, NotificationMessage message) {
    }

    public void onInAppMessageClick(Context context, NotificationMessage message) {
    }

    public void onInAppMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onInAppMessageUnShow(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    /** 0: the SDK decides (no in-app messages here). */
    public byte onCheckInAppMessageState(Context context, String state) {
        return 0;
    }

    public byte onCheckSspNotificationState(Context context, String state) {
        return 0;
    }

    /** False: the SDK shows the notification itself. */
    public boolean onSspNotificationWillShow(Context context, NotificationMessage message, String state) {
        return false;
    }
}
