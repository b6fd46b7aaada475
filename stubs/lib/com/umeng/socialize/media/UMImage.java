// Stand-in for the UMeng share SDK's UMImage (com.umeng.socialize.media): an image to share, from a
// URL or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final String url;
    private final Bitmap bitmap;

    public UMImage(Context context, String url) {
        this.url = url;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.url = null;
        this.bitmap = bitmap;
    }

    /** True when there is something to send: a URL or a bitmap. */
    public boolean isValid() {
        return (url != null && !url.isEmpty()) || bitmap != null;
    }
}
