// Stand-in for the Kwai open SDK's KwaiWebpageObject (com.kwai.opensdk.sdk.model.socialshare): a web
// page to share.
package com.kwai.opensdk.sdk.model.socialshare;

public class KwaiWebpageObject {
    public String webpageUrl;
}
