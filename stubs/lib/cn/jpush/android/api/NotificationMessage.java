// Stand-in for the JPush Android client SDK's NotificationMessage (cn.jpush.android.api): one
// notification as the push service hands it to JPushMessageReceiver. notificationExtras is the
// JSON text of the push's extras; deeplink is the URI the notification opens (empty: the launcher).
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String appkey;
    public String msgId;
    public String appId;
    public int platform;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
    public String deeplink;

    @Override
    public String toString() {
        return "NotificationMessage{appkey='" + appkey + "', msgId='" + msgId + "', appId='" + appId
                + "', platform=" + platform + ", notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "', deeplink='" + deeplink + "'}";
    }
}
