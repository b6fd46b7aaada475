package com.briletor.base.widget.glide;

public class GlideImageViewBinding {
    /**
     * A null view is ignored, so no request is made.
     */
    public static void setImageUrl(final GlideImageView imageView, String url, int placeHolder) {
        if(imageView != null)
            imageView.setGlideUrl(url, placeHolder);
    }
}
