// Stand-in for the JPush Android client SDK's CmdMessage (cn.jpush.android.api): the result of an
// SDK command, handed to JPushMessageReceiver.onCommandResult (the app only logs it).
package cn.jpush.android.api;

import java.io.Serializable;

public class CmdMessage implements Serializable {
}
