package com.github.iielse.imageviewer.core

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2

/**
 * Stand-in for the image viewer's loader hooks (com.github.iielse.imageviewer, not served by Maven
 * Central): fills the page's view for an item; the defaults load nothing. The stand-in viewer shows
 * every item in an ImageView.
 */
interface ImageLoader {
    fun load(view: ImageView, data: Photo, viewHolder: RecyclerView.ViewHolder) {}

    fun load(view: SubsamplingScaleImageView, data: Photo, viewHolder: RecyclerView.ViewHolder) {}

    fun load(view: ExoVideoView2, data: Photo, viewHolder: RecyclerView.ViewHolder) {}
}
