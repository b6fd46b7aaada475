/*
 * Receives results the Douyin SDK sends back to the app. On creation it builds an API object from
 * this activity and passes it the launching intent, and the SDK then calls one of the three
 * handler methods below.
 */
package com.briletor.clockplan.douyinapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.ShareToContact
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.briletor.base.utils.showGlobalToast

class DouYinEntryActivity : Activity(), IApiEventHandler {
    var douYinOpenApi: DouYinOpenApi? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        douYinOpenApi = DouYinOpenApiFactory.create(this)
        douYinOpenApi?.handleIntent(intent, this)
    }

    override fun onErrorIntent(intent: Intent?) {
        showGlobalToast("intent错误")
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Only a share-to-contact response is handled: its error code and message are shown as a
        // toast and the activity closes, while any other response leaves it open.
        if (resp is ShareToContact.Response) {
            val shareContact = resp
            //分享至好友回调
            showGlobalToast("error code:${shareContact.errorCode} error Msg:${shareContact.errorMsg}")
            finish()
        }
    }
}
