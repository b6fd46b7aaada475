/*
 * A Photo that exposes a path or URL; null makes SimpleImageLoader skip Glide.
 */
package com.briletor.clockplan.widget.imageviewer

import com.github.iielse.imageviewer.core.Photo

interface SimplePhoto : Photo {
    fun imagePathOrUrl(): String?
}
