/*
 * An empty activity that takes all WeChat callback handling from WXCallbackActivity.
 */
package com.briletor.clockplan.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
