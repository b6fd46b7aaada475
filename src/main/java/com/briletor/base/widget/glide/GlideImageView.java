/*
 * An aspect-ratio image view that loads a URL through Glide, using a crop mode and a corner style
 * taken from XML attributes. The constructor reads those attributes once into fields. setGlideUrl
 * turns the fields into one Glide transformation chain, applies it to both the placeholder
 * thumbnail and the main image, and forwards load results to an optional callback. The callback
 * field is read when Glide reports a result, not when the request starts.
 */
package com.briletor.base.widget.glide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.briletor.base.R;
import com.briletor.base.utils.GlideUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType;

import net.evtatec.widget.ratiolayout.widget.RatioImageView;

public class GlideImageView extends RatioImageView {

    /**
     * XML codes: 1 CenterInside, 2 FitCenter, 3 GlideUtil.FitXY; 0 or any other value gives
     * CenterCrop.
     */
    private int glideScaleType;
    /**
     * Corner radius in pixels, because getDimension converts the XML dimension; a value of 0 or
     * less means square corners.
     */
    private float glideCorner;
    private int glidePlaceHolder = -1;
    /**
     * XML codes 1 to 14 each pick one RoundedCornersTransformation corner type, 15 switches to a
     * circle crop, and any other value rounds all corners.
     */
    private int glideCornerType;

    public GlideImageView(Context context) {
        this(context, null);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Each read falls back to the field's current value, so absent attributes keep the
        // defaults above; recycle must follow to release the TypedArray.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GlideImageView);
        glideScaleType = typedArray.getInt(R.styleable.GlideImageView_giv_scaletype, glideScaleType);
        glideCorner = typedArray.getDimension(R.styleable.GlideImageView_giv_corner, glideCorner);
        glidePlaceHolder = typedArray.getResourceId(R.styleable.GlideImageView_giv_placeholder, glidePlaceHolder);
        glideCornerType = typedArray.getInt(R.styleable.GlideImageView_giv_cornertype, glideCornerType);

        typedArray.recycle();
    }

    public void setGlideUrl(String url, int placeholderResId) {
        // Skipped while the view renders in the layout editor, so previews never start a Glide
        // request.
        if(!isInEditMode()) {
            BitmapTransformation glideScaleTypeTransform = new CenterCrop();
            boolean isCircle = false;
            // Example: giv_scaletype 2 selects FitCenter, while any value outside 1 to 3 keeps
            // CenterCrop.
            if(glideScaleType == 1)
                glideScaleTypeTransform = new CenterInside();
            else if(glideScaleType == 2)
                glideScaleTypeTransform = new FitCenter();
            else if(glideScaleType == 3)
                glideScaleTypeTransform = new GlideUtil.FitXY();

            CornerType cornerType = CornerType.ALL;
            if(glideCornerType == 1)
                cornerType = CornerType.TOP_LEFT;
            else if(glideCornerType == 2)
                cornerType = CornerType.TOP_RIGHT;
            else if(glideCornerType == 3)
                cornerType = CornerType.BOTTOM_LEFT;
            else if(glideCornerType == 4)
                cornerType = CornerType.BOTTOM_RIGHT;
            else if(glideCornerType == 5)
                cornerType = CornerType.TOP;
            else if(glideCornerType == 6)
                cornerType = CornerType.BOTTOM;
            else if(glideCornerType == 7)
                cornerType = CornerType.LEFT;
            else if(glideCornerType == 8)
                cornerType = CornerType.RIGHT;
            else if(glideCornerType == 9)
                cornerType = CornerType.OTHER_TOP_LEFT;
            else if(glideCornerType == 10)
                cornerType = CornerType.OTHER_TOP_RIGHT;
            else if(glideCornerType == 11)
                cornerType = CornerType.OTHER_BOTTOM_LEFT;
            else if(glideCornerType == 12)
                cornerType = CornerType.OTHER_BOTTOM_RIGHT;
            else if(glideCornerType == 13)
                cornerType = CornerType.DIAGONAL_FROM_TOP_LEFT;
            else if(glideCornerType == 14)
                cornerType = CornerType.DIAGONAL_FROM_TOP_RIGHT;
            else if(glideCornerType == 15)
                isCircle = true;

            RequestOptions options;
            // A circle takes precedence over the corner radius, and the scale transform always
            // runs first in the chain. Example: a radius of 12.6 with corner type 1 becomes a
            // 12-pixel rounded top-left corner with zero margin, applied after the crop.
            if(isCircle)
                options = RequestOptions.bitmapTransform(new MultiTransformation<>(glideScaleTypeTransform, new CircleCrop()));
            else if(glideCorner > 0)
                options = RequestOptions.bitmapTransform(new MultiTransformation<>(glideScaleTypeTransform, new RoundedCornersTransformation((int) glideCorner, 0, cornerType)));
            else
                options = RequestOptions.bitmapTransform(glideScaleTypeTransform);

            // The placeholder resource loads as a thumbnail with the same options, so it is
            // cropped and rounded like the final image and can show while the URL is still
            // loading.
            Glide.with(this)
                    .load(url)
                    .thumbnail(Glide.with(this).load(placeholderResId).apply(options))
                    .apply(options)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if(callback != null)
                                callback.onLoadFailed(e, model, target, isFirstResource);
                            // Returning false lets Glide go on with its default failure handling,
                            // such as putting an error drawable on the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if(callback != null)
                                callback.onResourceReady(resource, model, target, dataSource, isFirstResource);
                            // Returning false lets Glide still set the drawable into this view
                            // after the callback has run.
                            return false;
                        }
                    })
                    .into(this);
        }
    }

    /**
     * Optional; when it is null, load results are simply not reported.
     */
    private GlideUtil.Callback callback;

    public void setCallback(GlideUtil.Callback callback) {
        this.callback = callback;
    }

    public GlideUtil.Callback getCallback() {
        return callback;
    }
}
