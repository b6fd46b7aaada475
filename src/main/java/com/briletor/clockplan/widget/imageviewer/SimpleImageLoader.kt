/*
 * Loads still images for viewer pages by passing each photo's path or URL to Glide. Subsampling
 * and video views fall back to the library's default load.
 */
package com.briletor.clockplan.widget.imageviewer

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.iielse.imageviewer.core.ImageLoader
import com.github.iielse.imageviewer.core.Photo
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2

class SimpleImageLoader : ImageLoader {
    override fun load(view: SubsamplingScaleImageView, data: Photo, viewHolder: RecyclerView.ViewHolder) {
        super.load(view, data, viewHolder)
    }

    override fun load(view: ExoVideoView2, data: Photo, viewHolder: RecyclerView.ViewHolder) {
        super.load(view, data, viewHolder)
    }

    override fun load(view: ImageView, data: Photo, viewHolder: RecyclerView.ViewHolder) {
        super.load(view, data, viewHolder)
        (data as? SimplePhoto)?.imagePathOrUrl()?.also {
            Glide.with(view).load(it)
                    .placeholder(view.drawable)
                    .into(view)
        }
    }
}
