// Stand-in for the UMeng share SDK's WXCallbackActivity (com.umeng.socialize.weixin.view): the base
// of the app's wxapi.WXEntryActivity, which the WeChat app starts with its answer to a share. It
// hands the answer to the waiting share's listener and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.onWeixinResponse(getIntent());
        finish();
    }
}
