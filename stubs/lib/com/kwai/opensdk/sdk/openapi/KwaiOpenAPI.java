// Stand-in for the Kwai open SDK's KwaiOpenAPI (com.kwai.opensdk.sdk.openapi). No Kwai app runs here:
// sendReq checks the request as the SDK would (a share message with a web page URL and a platform)
// and, if it is sound, the "Kwai app" answers done to the listeners on the main thread.
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.socialshare.KwaiWebpageObject;
import com.kwai.opensdk.sdk.model.socialshare.ShareMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class KwaiOpenAPI {
    private final List<IKwaiAPIEventListener> listeners = new ArrayList<>();
    private final String sessionId = UUID.randomUUID().toString();

    public KwaiOpenAPI(Context context) {
    }

    public String getOpenAPISessionId() {
        return sessionId;
    }

    public void addKwaiAPIEventListerer(IKwaiAPIEventListener listener) {
        listeners.add(listener);
    }

    /** Returns false, and nothing answers, when the request is not a sound share. */
    public boolean sendReq(BaseReq req, Activity activity) {
        if (!(req instanceof ShareMessage.Req)) return false;
        ShareMessage.Req share = (ShareMessage.Req) req;
        if (share.message == null || !(share.message.mediaObject instanceof KwaiWebpageObject)
                || TextUtils.isEmpty(((KwaiWebpageObject) share.message.mediaObject).webpageUrl)
                || share.getPlatformArray().length == 0) {
            return false;
        }
        BaseResp resp = new BaseResp(req.transaction, BaseResp.ERR_OK, null);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IKwaiAPIEventListener listener : new ArrayList<>(listeners)) listener.onRespResult(resp);
        });
        return true;
    }
}
