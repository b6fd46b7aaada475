package com.zhihu.matisse.internal.entity;

import android.net.Uri;

/**
 * Stand-in for Matisse's picked-media entry (com.zhihu.matisse, not served by Maven Central): the
 * content Uri of one picked item.
 */
public class Item {
    private final Uri uri;

    public Item(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
