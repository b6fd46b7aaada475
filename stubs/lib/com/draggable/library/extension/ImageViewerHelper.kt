package com.draggable.library.extension

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Stand-in for the draggable image viewer (com.draggable.library, not served by Maven Central): shows
 * one picture full screen in a dialog, loaded with Glide, with the tapped view's picture and then the
 * thumbnail shown while it loads; a tap closes it.
 * There is no drag-to-close and no download button.
 */
object ImageViewerHelper {
    fun showSimpleImage(context: Context, url: String, thumbUrl: String, view: View?, showDownLoadBtn: Boolean) {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val image = ImageView(context).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { dialog.dismiss() }
        }
        val request = Glide.with(context).load(url).placeholder((view as? ImageView)?.drawable)
        (if (thumbUrl.isEmpty()) request else request.thumbnail(Glide.with(context).load(thumbUrl))).into(image)
        dialog.setContentView(image)
        dialog.show()
    }
}
