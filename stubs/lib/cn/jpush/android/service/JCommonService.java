// Stand-in for the JPush Android client SDK's JCommonService (cn.jpush.android.service): the
// service the app subclasses so the push core can run in its process. The stand-in push service
// (JPushInterface) needs none, so it binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
