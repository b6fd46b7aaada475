/*
 * Wraps Glide image loading for image views. The loadItemPic overloads build a transform chain: a
 * base crop, then optionally a circle crop or rounded corners. They choose what to load from the
 * URL and the placeholder, and attach a listener that stops and hides a separate loading-animation
 * view once the load ends. The shorter overloads fill in defaults and delegate to the two full
 * versions, which differ only in forwarding events to a Callback. FitXY is a stretch
 * transformation that callers can pass as the base crop. Two helpers return unstarted
 * corner-cropped builders for resource IDs, and downloadFile blocks while Glide fetches a URL into
 * a local file.
 */
package com.briletor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtil {

    public static final int RES_DISABLE = -1;

    /**
     * Receives the same arguments Glide gives its RequestListener, after the animation view has
     * been handled; it returns nothing, and the wrapping listener always returns false regardless.
     */
    public interface Callback {
        void onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                             DataSource dataSource, boolean isFirstResource);

        void onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource);
    }

    /**
     * Stretches the source bitmap to exactly the requested width and height, ignoring aspect
     * ratio; a 200x100 source with a 100x100 target is squeezed horizontally rather than cropped.
     */
    public static class FitXY extends BitmapTransformation {
        /**
         * The ID feeds both hashCode and the disk cache key, so changing it makes previously
         * cached results of this transformation unreachable.
         */
        private static final String ID = "com.briletor.base.utils.GlideUtil$FitXY";
        private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
        /**
         * Dithering and bitmap filtering smooth the output when the source is scaled up or down.
         */
        public static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;
        private static final Paint DEFAULT_PAINT = new Paint(PAINT_FLAGS);

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                                   int outWidth, int outHeight) {
            // When the source already has the target size it is returned as is, and no pooled
            // bitmap is taken.
            if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
                return toTransform;
            }

            // getConfig can return null for some bitmaps, so ARGB_8888 is used as the fallback.
            Bitmap.Config config =
                    toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
            Bitmap canvasBitmap = pool.get(outWidth, outHeight, config);
            // Copies the source's has-alpha setting onto the pooled bitmap, which may carry
            // settings from an earlier use.
            TransformationUtils.setAlpha(toTransform, canvasBitmap);

            Canvas canvas = new Canvas(canvasBitmap);
            // The source rectangle covers the whole source and the destination covers the whole
            // output, so each axis is scaled independently.
            canvas.drawBitmap(toTransform,
                    new android.graphics.Rect(0, 0, toTransform.getWidth(), toTransform.getHeight()),
                    new android.graphics.RectF(0, 0, canvasBitmap.getWidth(), canvasBitmap.getHeight()),
                    DEFAULT_PAINT);
            clear(canvas);
            return canvasBitmap;
        }

        /**
         * Detaches the canvas so it keeps no reference to the returned bitmap.
         */
        private static void clear(Canvas canvas) {
            canvas.setBitmap(null);
        }

        /**
         * The class has no configuration, so every instance is equal to every other, which lets
         * Glide match cache entries made with different instances.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof FitXY;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);
        }
    }

    /**
     * Rounds all four corners when corner is above zero; corner 0 leaves only the center crop.
     */
    public static void loadItemPic(ImageView imageView, ImageView rlyAnim, String imgUrl, int corner, int
            placeholderRes) {
        loadItemPic(imageView, rlyAnim, imgUrl, corner, RoundedCornersTransformation.CornerType.ALL, placeholderRes);
    }

    public static void loadItemPic(ImageView imageView, ImageView rlyAnim, String imgUrl, int
            corner, RoundedCornersTransformation.CornerType cornerType, int placeholderRes) {
        // Always center-crops first. placeholderRes is boxed to a non-null Integer here, so the
        // placeholder is always requested.
        loadItemPic(imageView, rlyAnim, imgUrl, corner, cornerType, new CenterCrop(), false, placeholderRes);
    }

    /**
     * Circle takes precedence over radius, so the result is center crop followed by circle crop;
     * with an empty URL and a null placeholder nothing is loaded.
     */
    public static void loadItemPicCircle(ImageView imageView, String imgUrl, Object placeholderRes) {
        loadItemPic(imageView, null, imgUrl, 0, null, null, true, placeholderRes);
    }

    /**
     * Null topLevelTransform becomes CenterCrop and a null cornerType becomes ALL before the
     * options are built.
     */
    public static void loadItemPic(ImageView imageView, ImageView rlyAnim, String imgUrl, int
            radius, RoundedCornersTransformation.CornerType cornerType, BitmapTransformation topLevelTransform,
                                   boolean circle, Object placeholderRes) {
        if (null == imageView) {
            return;
        }

        if (null == topLevelTransform) {
            topLevelTransform = new CenterCrop();
        }

        if (null == cornerType) {
            cornerType = RoundedCornersTransformation.CornerType.ALL;
        }

        RequestOptions loadOptions = RequestOptions.bitmapTransform(topLevelTransform);
        // Circle wins over radius; with circle false and radius 8 the chain is base transform then
        // rounded corners of 8 px with zero margin on the chosen corners, and a radius of 0 or
        // less keeps only the base transform.
        if (circle) {
            loadOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(topLevelTransform,
                    new CircleCrop()));
        } else if (radius > 0) {
            loadOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(topLevelTransform,
                    new RoundedCornersTransformation(radius, 0, cornerType)));
        }

        RequestBuilder<Drawable> drawableTypeRequest = null;

        // An empty or null URL loads only the placeholder, shaped the same way; with no
        // placeholder either, the method returns and the view keeps whatever it already showed.
        if (TextUtils.isEmpty(imgUrl)) {
            if (null != placeholderRes) {
                drawableTypeRequest = Glide.with(imageView).load(placeholderRes).apply(loadOptions);
            }
        } else {
            if (null != placeholderRes) {
                // The placeholder is requested as a thumbnail, so it shows with the same shape
                // until the URL image arrives.
                drawableTypeRequest = Glide.with(imageView).load(imgUrl).apply(loadOptions)
                        .thumbnail(Glide.with(imageView).load(placeholderRes).apply(loadOptions));
            } else {
                drawableTypeRequest = Glide.with(imageView).load(imgUrl).apply(loadOptions);
            }
        }

        if (null == drawableTypeRequest) {
            return;
        }
        // Returning false lets Glide continue its normal handling, putting the image or error into
        // the view. The animation is stopped only if the view is visible and holds an
        // AnimationDrawable.
        drawableTypeRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request
                    .target.Target<Drawable> target, boolean isFirstResource) {
                if (null != rlyAnim
                        && (rlyAnim.getDrawable()) instanceof AnimationDrawable
                        && rlyAnim.getVisibility() == View.VISIBLE) {
                    ((AnimationDrawable) rlyAnim.getDrawable()).stop();
                    rlyAnim.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request
                    .target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (null != rlyAnim
                        && (rlyAnim.getDrawable()) instanceof AnimationDrawable
                        && rlyAnim.getVisibility() == View.VISIBLE) {
                    ((AnimationDrawable) rlyAnim.getDrawable()).stop();
                    rlyAnim.setVisibility(View.GONE);
                }
                return false;
            }
        }).into(imageView);
    }

    /**
     * Forwards every argument unchanged, with placeholderRes boxed so the placeholder is always
     * requested.
     */
    public static void loadItemPicWithDefaultNail(ImageView imageView, ImageView rlyAnim, String
            imgUrl, int radius, RoundedCornersTransformation.CornerType cornerType,
                                                  BitmapTransformation topLevelTransform,
                                                  boolean circle, int placeholderRes, final Callback listener) {
        loadItemPic(imageView, rlyAnim, imgUrl, radius, cornerType, topLevelTransform, circle, placeholderRes, listener);
    }

    /**
     * Follows the same steps as the listener-less overload, then also reports the outcome to the
     * optional Callback.
     */
    public static void loadItemPic(ImageView imageView, ImageView rlyAnim, String
            imgUrl, int radius, RoundedCornersTransformation.CornerType cornerType,
                                    BitmapTransformation topLevelTransform, boolean circle,
                                    Object placeholderRes, final Callback listener) {
        if (null == imageView) {
            return;
        }

        if (null == topLevelTransform) {
            topLevelTransform = new CenterCrop();
        }

        if (null == cornerType) {
            cornerType = RoundedCornersTransformation.CornerType.ALL;
        }

        RequestOptions loadOptions = RequestOptions.bitmapTransform(topLevelTransform);
        if (circle) {
            loadOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(topLevelTransform,
                    new CircleCrop()));
        } else if (radius > 0) {
            loadOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(topLevelTransform,
                    new RoundedCornersTransformation(radius, 0, cornerType)));
        }

        RequestBuilder<Drawable> drawableTypeRequest = null;

        if (TextUtils.isEmpty(imgUrl)) {
            if (null != placeholderRes) {
                drawableTypeRequest = Glide.with(imageView).load(placeholderRes).apply(loadOptions);
            }
        } else {
            if (null != placeholderRes) {
                drawableTypeRequest = Glide.with(imageView).load(imgUrl).apply(loadOptions)
                        .thumbnail(Glide.with(imageView).load(placeholderRes).apply(loadOptions));
            } else {
                drawableTypeRequest = Glide.with(imageView).load(imgUrl).apply(loadOptions);
            }
        }

        if (null == drawableTypeRequest) {
            return;
        }
        drawableTypeRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request
                    .target.Target<Drawable> target, boolean isFirstResource) {
                if (null != rlyAnim
                        && (rlyAnim.getDrawable()) instanceof AnimationDrawable
                        && rlyAnim.getVisibility() == View.VISIBLE) {
                    ((AnimationDrawable) rlyAnim.getDrawable()).stop();
                    rlyAnim.setVisibility(View.GONE);
                }

                // A null Callback simply skips forwarding.
                if (null != listener) {
                    listener.onLoadFailed(e, model, target, isFirstResource);
                }

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request
                    .target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (null != rlyAnim
                        && (rlyAnim.getDrawable()) instanceof AnimationDrawable
                        && rlyAnim.getVisibility() == View.VISIBLE) {
                    ((AnimationDrawable) rlyAnim.getDrawable()).stop();
                    rlyAnim.setVisibility(View.GONE);
                }

                if (null != listener) {
                    listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                }
                return false;
            }
        }).into(imageView);
    }

    /**
     * Returns a builder that has not been started; the caller must call into() or use it as an
     * error or thumbnail request. A corner of 0 or less gives a plain center crop.
     */
    public static RequestBuilder<Drawable> loadCornerError(Context context, int corner, int errorRes) {
        RequestOptions requestOptions;
        if (corner > 0) {
            requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(corner)));
        } else {
            requestOptions = RequestOptions.centerCropTransform();
        }
        RequestBuilder<Drawable> builder = Glide.with(context).load(errorRes).apply(requestOptions);
        return builder;
    }


    /**
     * Builds the same thing as loadCornerError, with the resource ID taking the first int position
     * and the radius the second.
     */
    public static RequestBuilder<Drawable> loadCornerTransform(Context context, int holderDrawable, int corner) {
        RequestOptions requestOptions;
        if (corner > 0) {
            requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(corner)));
        } else {
            requestOptions = RequestOptions.centerCropTransform();
        }
        RequestBuilder<Drawable> builder = Glide.with(context).load(holderDrawable).apply(requestOptions);
        return builder;
    }

    /**
     * Returns the path of a local copy of the URL's content, or an empty string when the URL is
     * empty, no context is available, or the download fails.
     */
    public static String downloadFile(String url, String dstFilePath) {
        if (TextUtils.isEmpty(url) || Utils.getContext() == null) {
            return "";
        }
        // An existing destination file short-circuits the download; its contents are not compared
        // with the URL.
        if (FileUtil.isFileExists(dstFilePath)) {
            return dstFilePath;
        }
        try {
            // get() blocks until Glide finishes, so this must run off the main thread;
            // SIZE_ORIGINAL requests the file without downscaling.
            File downloadFile = Glide.with(Utils.getContext()).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            File dstFile = new File(dstFilePath);
            // On a successful copy the Glide-provided file is deleted and the destination path
            // returned; if the copy fails, the Glide file's path is returned so the caller still
            // gets a usable path.
            if (FileUtil.copyFile(downloadFile, dstFile)) {
                downloadFile.delete();
                return dstFile.getAbsolutePath();
            } else {
                return downloadFile.getAbsolutePath();
            }
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Names the cache file after the text following the URL's last slash; "img/pics/b.png" becomes
     * the image cache path plus "download_b.png", and any query string stays in the name.
     */
    public static String downloadFile(String url) {
        if (TextUtils.isEmpty(url) || Utils.getContext() == null) {
            return "";
        }
        int lastIndex = url.lastIndexOf("/");
        if (lastIndex < 0 || lastIndex >= url.length()) {
            return "";
        }
        // A URL ending in a slash yields the bare name "download_".
        return downloadFile(url, FileUtil.getImgCachePath() + File.separator + "download_" + TextUtils.substring(url, lastIndex + 1, url.length()));
    }
}
