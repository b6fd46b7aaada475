// Stand-in for the JPush Android client SDK's JPushInterface (cn.jpush.android.api). There is no
// push service on this host: init registers the app with the stand-in, setAlias answers through the
// app's JPushMessageReceiver, and deliverNotification/openNotification do what the push service
// does when a notification arrives (shown in the status bar, "arrived" broadcast to the receiver)
// and when the user taps it ("opened" broadcast; the receiver's base opens the deep link).
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.Serializable;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    private static final String DEFAULT_CHANNEL = "jpush_default";
    private static Context registered;

    public static void setDebugMode(boolean debug) {
        // The stand-in writes no SDK log.
    }

    /** Registers the app with the (stand-in) push service; nothing is delivered before this. */
    public static void init(Context context) {
        if (context != null) registered = context.getApplicationContext();
    }

    public static void setChannel(Context context, String channel) {
        // Channels only sort the push console's statistics; there is no console here.
    }

    /** Binds the alias; the result reaches the receiver's onAliasOperatorResult (errorCode 0). */
    public static void setAlias(Context context, int sequence, String alias) {
        send(context, JPushMessageReceiver.EVENT_ALIAS, new JPushMessage(alias, sequence, 0));
    }

    /**
     * What the push service does when a notification for this app arrives: shows it (its tap sends
     * the "opened" event) and sends the "arrived" event to the app's JPushMessageReceiver.
     * Returns false, delivering nothing, when init has not run.
     */
    public static boolean deliverNotification(Context context, NotificationMessage message) {
        if (registered == null) return false;
        Context app = context.getApplicationContext();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(DEFAULT_CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL, "JPush", NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent tap = PendingIntent.getBroadcast(app, message.notificationId,
                event(app, JPushMessageReceiver.EVENT_OPENED, message),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = app.getApplicationInfo().icon != 0 ? app.getApplicationInfo().icon : android.R.drawable.ic_dialog_info;
        Notification notification = new Notification.Builder(app, DEFAULT_CHANNEL)
                .setSmallIcon(icon)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build();
        manager.notify(message.notificationId, notification);
        app.sendBroadcast(event(app, JPushMessageReceiver.EVENT_ARRIVED, message));
        return true;
    }

    /** The user's tap on a delivered notification: sends the "opened" event to the receiver. */
    public static boolean openNotification(Context context, NotificationMessage message) {
        if (registered == null) return false;
        send(context, JPushMessageReceiver.EVENT_OPENED, message);
        return true;
    }

    private static void send(Context context, String event, Serializable message) {
        Context app = context != null ? context.getApplicationContext() : registered;
        if (app != null) app.sendBroadcast(event(app, event, message));
    }

    private static Intent event(Context app, String event, Serializable message) {
        return new Intent(JPushMessageReceiver.ACTION)
                .addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_EVENT, event)
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message);
    }
}
