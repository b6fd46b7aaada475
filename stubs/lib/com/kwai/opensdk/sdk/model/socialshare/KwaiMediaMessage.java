// Stand-in for the Kwai open SDK's KwaiMediaMessage (com.kwai.opensdk.sdk.model.socialshare): what a
// share sends (media object, title, description, thumbnail bytes).
package com.kwai.opensdk.sdk.model.socialshare;

public class KwaiMediaMessage {
    public Object mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;
}
