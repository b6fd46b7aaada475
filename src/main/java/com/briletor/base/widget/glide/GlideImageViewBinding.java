/*
 * Exposes giv_url and giv_placeholder to data binding; with requireAll false either one may be
 * omitted, and a missing one arrives as null or 0.
 */
package com.briletor.base.widget.glide;

import androidx.databinding.BindingAdapter;

public class GlideImageViewBinding {
    @BindingAdapter(value = {"giv_url", "giv_placeholder"}, requireAll = false)
    public static void setImageUrl(final GlideImageView imageView, String url, int placeHolder) {
        if(imageView != null)
            imageView.setGlideUrl(url, placeHolder);
    }
}
