/*
 * Decodes images with their EXIF orientation applied and turns them into rounded, optionally
 * blurred thumbnails. Both decoders read rotation and mirroring from EXIF and return the decoded
 * bitmap untouched when neither is set. Otherwise they build a Matrix that turns and flips about
 * the bitmap centre, shift the mapped bounds back to the origin, and draw onto a new canvas. The
 * rounded-bitmap functions reuse the path decoder, then mask a centre-cropped image with a rounded
 * rectangle.
 */
package com.briletor.clockplan.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.briletor.base.utils.NumberUtil
import com.briletor.base.utils.screenHeight
import com.briletor.base.utils.screenWidth
import com.briletor.clockplan.App
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import razerdp.blur.BlurHelper

private const val MIME_TYPE_JPEG = "image/jpeg"

private const val MIME_TYPE_HEIF = "image/heif"

private const val MIME_TYPE_HEIC = "image/heic"

private const val MIME_TYPE_WEBP = "image/webp"

private const val GIGABYTE_IN_BYTES: Int = 1024 * 1024 * 1024

/**
 * Static list of MIME types that could contain EXIF data.
 */
private val SUPPORTED_EXIF_MIME_TYPES: Array<String> = arrayOf(
    MIME_TYPE_JPEG,
    MIME_TYPE_WEBP,
    MIME_TYPE_HEIC,
    MIME_TYPE_HEIF
)

/**
 * True only for the four listed types; a null type gives false.
 */
private fun shouldReadExifData(mimeType: String?) =
    mimeType != null && SUPPORTED_EXIF_MIME_TYPES.contains(mimeType)

/**
 * 图片旋转处理
 */
fun Uri.decodeFixedBitmap(): Bitmap? {
    // If App.instance is null the run block is skipped and the function returns null at its end.
    App.instance?.contentResolver?.openInputStream(this)?.run {
        // use closes this first stream once EXIF is read, so the pixels come from a second stream
        // opened on the same Uri below.
        val exifInterface = use { ExifInterface(it) }

        val isFlipped = exifInterface.isFlipped
        val rotationDegrees = exifInterface.rotationDegrees

        val bitmap = App.instance?.contentResolver?.openInputStream(this@decodeFixedBitmap)
            ?.use { BitmapFactory.decodeStream(it) } ?: return null
        if (!isFlipped && rotationDegrees == 0) {
            return bitmap
        }
        // Example: a 400x300 bitmap rotated 90 degrees about (200,150) maps to bounds 50..350 by
        // -50..350. The translate by (-50, 50) moves them to 0..300 by 0..400, which matches the
        // swapped 300x400 canvas.
        var matrix = Matrix()
        // Rotation and mirroring both pivot on the bitmap centre, and the output canvas takes the
        // oriented width and height.
        if (rotationDegrees != 0) {
            matrix.postRotate(
                rotationDegrees.toFloat(),
                bitmap.width.toFloat() / 2, bitmap.height.toFloat() / 2
            )
        }
        if (isFlipped) {
            matrix.postScale(
                -1f,
                1f,
                bitmap.width.toFloat() / 2,
                bitmap.height.toFloat() / 2
            )
        }
        val rectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        matrix.mapRect(rectF)
        matrix.postTranslate(-rectF.left, -rectF.top)
        // Only quarter turns swap the sides; 180 degrees and plain mirroring keep the original
        // width and height.
        val needSwap = rotationDegrees == 90 || rotationDegrees == 270
        val result = Bitmap.createBitmap(
            if (needSwap) bitmap.height else bitmap.width,
            if (needSwap) bitmap.width else bitmap.height,
            bitmap.config ?: Bitmap.Config.ARGB_8888
        )
        Canvas(result)
            .drawBitmap(bitmap, matrix, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        return result
    }
    return null
}

/**
 * 文件解析，处理图片旋转
 *
 * @param outWidth 指定宽（可以为-1）
 * @param outHeight 指定高（可以为-1）
 *
 * 如果outWidth<0,则获取的图的宽就是图片宽
 * 如果outHeight<0,则获取的图的高就是图片高
 * 如果outWidth>0&&outHeight>0，则获取的图的宽或者高小于这个值
 *
 */
fun String.decodeFixedBitmap(outWidth: Int = -1, outHeight: Int = -1): Bitmap? {
    val exif = ExifInterface(this)
    val isFlipped = exif.isFlipped
    val rotationDegrees = exif.rotationDegrees
    // Missing size tags default to 0, which makes the product 0, so no subsampling is applied.
    var imageWidth = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
    val imageHeight = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)

    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = false
    // 超过1920*1920像素时按比例降采样
    if (imageWidth * imageHeight > 1920 * 1920) {
        // Example: ratios of 2.08 and 2.5 give a minimum of 2.08, which is rounded up to 3.
        // BitmapFactory then rounds the sample size down to a power of two and decodes at half
        // size.
        val newSize =
            NumberUtil.adjustToRectInSide(1920f, 1920f, imageWidth.toFloat(), imageHeight.toFloat())
        val wRate = imageWidth.toFloat() / newSize.first.toFloat()
        val hRate = imageHeight.toFloat() / newSize.second.toFloat()
        options.inSampleSize = Math.ceil(wRate.coerceAtMost(hRate).toDouble()).toInt()
    }

    val bitmap = BitmapFactory.decodeFile(this, options)
    if (bitmap != null) {
        // Without rotation or mirroring the bitmap is returned as decoded, and outWidth and
        // outHeight are not applied.
        if (!isFlipped && rotationDegrees == 0) {
            return bitmap
        }
        if (rotationDegrees != 0 || isFlipped) {
            val needSwap = rotationDegrees == 90 || rotationDegrees == 270
            // imageWidth and wh become the upright width and height of the decoded bitmap, with
            // the sides swapped for quarter turns.
            imageWidth = if (needSwap) {
                bitmap.getHeight()
            } else {
                bitmap.getWidth()
            }
            val wh = if (needSwap) {
                bitmap.getWidth()
            } else {
                bitmap.getHeight()
            }
            val px = bitmap.getWidth() / 2f
            val py = bitmap.getHeight() / 2f

            // Only when both targets are positive is the size fitted by
            // NumberUtil.adjustToRectInSide; otherwise the upright size is kept and scaleImg below
            // is 1.
            val finalTargetSize: Pair<out Number, out Number> = if (outWidth > 0 && outHeight > 0) {
                NumberUtil.adjustToRectInSide(outWidth, outHeight, imageWidth, wh)
            } else {
                Pair(imageWidth, wh)
            }

            // The smaller ratio is used on both axes, so the image keeps its aspect ratio inside
            // the target canvas.
            val scaleImg = Math.min(
                finalTargetSize.first.toFloat() / imageWidth,
                finalTargetSize.second.toFloat() / wh
            )
            val matrix = Matrix()
            // A negative x scale mirrors horizontally. Scaling comes before rotation, and both
            // pivot on the bitmap centre.
            if (isFlipped) {
                matrix.postScale(-scaleImg, scaleImg, px, py)
            } else {
                matrix.postScale(scaleImg, scaleImg, px, py)
            }
            // Rotation is applied whenever the orientation asks for it.
            if (rotationDegrees != 0) {
                matrix.postRotate(rotationDegrees.toFloat(), px, py)
            }
            val rectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            matrix.mapRect(rectF)
            // After the transform the bounds may start away from the origin; shifting them back
            // keeps the image on the canvas.
            if (!(rectF.left == 0f) || !(rectF.top == 0f)) {
                matrix.postTranslate(-rectF.left, -rectF.top)
            }
            val result = Bitmap.createBitmap(
                finalTargetSize.first.toInt(),
                finalTargetSize.second.toInt(),
                bitmap.config ?: Bitmap.Config.ARGB_8888
            )
            Canvas(result)
                .drawBitmap(bitmap, matrix, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
            return result
        }
    }
    return null

}

/**
 * 图片裁剪-
 */
fun String.createRoundedBitmap(
    radius: Float,
    cornerType: RoundedCornersTransformation.CornerType,
    mTargetWidth: Int,
    mTargetHeight: Int, blur: Int
): Bitmap? {
    // The decoder also gets the target size, but it applies it only when it has to rotate or
    // mirror.
    val bitmap = decodeFixedBitmap(mTargetWidth, mTargetHeight)
    return bitmap?.createRoundedBitmap(radius, cornerType, mTargetWidth, mTargetHeight, blur)
}

fun Bitmap.createRoundedBitmap(
    radius: Float,
    cornerType: RoundedCornersTransformation.CornerType,
    mTargetWidth: Int,
    mTargetHeight: Int, blur: Int
): Bitmap {
    // A non-positive target side falls back to half of the smaller screen dimension.
    val bitmapWidth = if (mTargetWidth > 0) mTargetWidth.toFloat() else screenWidth().coerceAtMost(screenHeight()) / 2f
    val bitmapHeight =
        if (mTargetHeight > 0) mTargetHeight.toFloat() else screenWidth().coerceAtMost(screenHeight()) / 2f

    // The larger ratio makes the image cover the whole canvas and crops the overflow. Example: a
    // 400x200 bitmap drawn into 100x100 gives ratios 0.25 and 0.5, so it is scaled to 200x100 and
    // placed at left -50, which cuts 50 pixels from each side.
    val targetSizeScale: Float = (bitmapWidth / this.width.toFloat()).coerceAtLeast(bitmapHeight / this.height.toFloat())
    val scaleBitmapW = (this.width * targetSizeScale).toInt()
    val scaleBitmapH = (this.height * targetSizeScale).toInt()

    var croppedBitmap = this
    if (blur > 0) {
        // blur runs from 0 to 100 and maps to a radius of up to 20, so 50 passes 10. The null
        // source rect below stretches whichever bitmap is used into the same destination rect.
        croppedBitmap = BlurHelper.blur(App.instance, this, this.width, this.height, blur / 100f * 20)
    }
    val result = Bitmap.createBitmap(bitmapWidth.toInt(), bitmapHeight.toInt(), Bitmap.Config.ARGB_8888)
    val bitmapCanvas = Canvas(result)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // For single-side types the rect extends by radius past the opposite edge, so those corners
    // fall outside the canvas and only the named side shows rounding.
    if (cornerType == RoundedCornersTransformation.CornerType.LEFT) {
        bitmapCanvas.drawRoundRect(
            0.0f, 0.0f, bitmapWidth + radius, bitmapHeight,
            radius, radius, paint
        )
    } else if (cornerType == RoundedCornersTransformation.CornerType.RIGHT) {
        bitmapCanvas.drawRoundRect(
            -radius, 0.0f, bitmapWidth, bitmapHeight,
            radius, radius, paint
        )
    } else if (cornerType == RoundedCornersTransformation.CornerType.TOP) {
        bitmapCanvas.drawRoundRect(
            0.0f, 0.0f, bitmapWidth, bitmapHeight + radius,
            radius, radius, paint
        )
    } else if (cornerType == RoundedCornersTransformation.CornerType.BOTTOM) {
        bitmapCanvas.drawRoundRect(
            0.0f, -radius, bitmapWidth, bitmapHeight,
            radius, radius, paint
        )
    } else {
        bitmapCanvas.drawRoundRect(
            0.0f, 0.0f, bitmapWidth, bitmapHeight,
            radius, radius, paint
        )
    }

    // 在圆角矩形中间画图片
    paint.reset()
    // SRC_IN keeps image pixels only where the rounded rectangle was drawn, which cuts the corners
    // out of the picture.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    val scaleToLeft = bitmapWidth / 2f - scaleBitmapW / 2f
    val scaleToTop = bitmapHeight / 2f - scaleBitmapH / 2f

    bitmapCanvas.drawBitmap(
        croppedBitmap,
        null,
        Rect(scaleToLeft.toInt(), scaleToTop.toInt(), (scaleToLeft + scaleBitmapW).toInt(), (scaleToTop + scaleBitmapH).toInt()),
        paint
    )
    return result
}
