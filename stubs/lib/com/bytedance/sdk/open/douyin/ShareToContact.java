// Stand-in for the Douyin open SDK's ShareToContact (com.bytedance.sdk.open.douyin): the
// share-to-contact request and the Douyin app's response.
package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

public class ShareToContact {
    public static class Request {
        public ContactHtmlObject htmlObject;
    }

    public static class Response extends BaseResp {
    }
}
