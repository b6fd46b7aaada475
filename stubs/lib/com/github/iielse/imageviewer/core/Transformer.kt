package com.github.iielse.imageviewer.core

import android.widget.ImageView

/**
 * Stand-in for the image viewer's transition source (com.github.iielse.imageviewer, not served by
 * Maven Central): the on-screen thumbnail of an item; the stand-in viewer shows its picture while the
 * loader loads.
 */
interface Transformer {
    fun getView(key: Long): ImageView? = null
}
