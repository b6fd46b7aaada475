// Stand-in for the Douyin open SDK's DouYinOpenApiFactory (com.bytedance.sdk.open.douyin). No Douyin
// app runs here: contact sharing is supported when a Douyin package is installed; a sound share is
// "answered" as the Douyin app does, by starting the app's douyinapi.DouYinEntryActivity with the
// response (done), which handleIntent then hands to the activity's handler.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    private static final String[] DOUYIN_PACKAGES = {"com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.lite"};
    private static final String EXTRA_TYPE = "_bytedance_params_type";
    private static final String EXTRA_ERROR_CODE = "_bytedance_params_error_code";
    private static final String EXTRA_ERROR_MSG = "_bytedance_params_error_msg";
    private static final String TYPE_SHARE_TO_CONTACT = "share_to_contact_resp";

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean isAppSupportShareToContacts() {
                for (String name : DOUYIN_PACKAGES) {
                    try {
                        activity.getPackageManager().getPackageInfo(name, 0);
                        return true;
                    } catch (PackageManager.NameNotFoundException ignore) {
                    }
                }
                return false;
            }

            @Override
            public boolean shareToContacts(ShareToContact.Request request) {
                if (!isAppSupportShareToContacts() || request == null || request.htmlObject == null
                        || !request.htmlObject.isValid()) {
                    return false;
                }
                // No Douyin app is opened here: the app's own entry activity is started at once
                // with errorCode 0, so every share that passes the checks above reports done.
                activity.startActivity(new Intent()
                        .setClassName(activity, activity.getPackageName() + ".douyinapi.DouYinEntryActivity")
                        .putExtra(EXTRA_TYPE, TYPE_SHARE_TO_CONTACT)
                        .putExtra(EXTRA_ERROR_CODE, 0)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                // Only the share-to-contact response type is recognised. Any other intent, null
                // included, goes to onErrorIntent and returns false, whereas the SDK also parses
                // other response types such as authorisation.
                if (intent == null || !TYPE_SHARE_TO_CONTACT.equals(intent.getStringExtra(EXTRA_TYPE))) {
                    if (handler != null) handler.onErrorIntent(intent);
                    return false;
                }
                ShareToContact.Response response = new ShareToContact.Response();
                response.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, -1);
                response.errorMsg = intent.getStringExtra(EXTRA_ERROR_MSG);
                if (handler != null) handler.onResp(response);
                return true;
            }
        };
    }
}
