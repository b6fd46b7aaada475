// Stand-in for the Douyin open SDK's ContactHtmlObject (com.bytedance.sdk.open.douyin.model): a web
// card to send to a Douyin contact.
package com.bytedance.sdk.open.douyin.model;

import android.text.TextUtils;

public class ContactHtmlObject {
    private String html;
    private String title;

    public void setHtml(String html) {
        this.html = html;
    }

    public void setDiscription(String discription) {
        // Only the Douyin app shows the description.
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbUrl(String thumbUrl) {
        // Only the Douyin app shows the thumbnail.
    }

    /** The card needs a link and a title. */
    public boolean isValid() {
        return !TextUtils.isEmpty(html) && !TextUtils.isEmpty(title);
    }
}
