package com.briletor.clockplan.utils

import android.graphics.Bitmap
import com.briletor.clockplan.ext.createRoundedBitmap
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Object form of the bitmap extensions in ext/BitmapExt.kt, for a bitmap that may not exist.
 */
object BitmapUtil {

    /**
     * The bitmap scaled to cover the target box, cropped to its centre, with the given corners
     * rounded (and blurred when blur > 0); null when there is no bitmap.
     */
    @JvmStatic
    fun createRoundedBitmap(
        bitmap: Bitmap?,
        radius: Float,
        cornerType: RoundedCornersTransformation.CornerType,
        mTargetWidth: Int,
        mTargetHeight: Int, blur: Int
    ): Bitmap? = bitmap?.createRoundedBitmap(radius, cornerType, mTargetWidth, mTargetHeight, blur)
}
