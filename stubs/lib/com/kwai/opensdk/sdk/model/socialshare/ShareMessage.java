// Stand-in for the Kwai open SDK's ShareMessage (com.kwai.opensdk.sdk.model.socialshare): the share
// request to the Kwai apps named in its platform array.
package com.kwai.opensdk.sdk.model.socialshare;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public class ShareMessage {
    public static class Req extends BaseReq {
        public KwaiMediaMessage message;
        private String[] platforms = new String[0];

        public void setPlatformArray(String[] platforms) {
            this.platforms = platforms;
        }

        public String[] getPlatformArray() {
            return platforms;
        }
    }
}
