/*
 * Supplies the viewer's transition source by looking up the photo key in ViewerTransitionHelper,
 * giving null when no view is registered.
 */
package com.briletor.clockplan.widget.imageviewer

import android.widget.ImageView
import com.github.iielse.imageviewer.core.Transformer

class SimpleTransformer : Transformer {

    override fun getView(key: Long): ImageView? {
        return ViewerTransitionHelper.provide(key)
    }
}
