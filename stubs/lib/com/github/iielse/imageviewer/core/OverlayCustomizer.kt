package com.github.iielse.imageviewer.core

import android.view.View
import android.view.ViewGroup

/** Stand-in for the image viewer's overlay hook (com.github.iielse.imageviewer, not served by Maven Central): a view laid over the pages. */
interface OverlayCustomizer {
    fun provideView(parent: ViewGroup): View? = null
}
