// Stand-in for the JPush Android client SDK's CustomMessage (cn.jpush.android.api): a pass-through
// (non-notification) message, handed to JPushMessageReceiver.onMessage (the app only logs it).
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
}
