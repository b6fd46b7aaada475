package com.github.iielse.imageviewer.widgets.video

import android.content.Context
import android.view.TextureView

/**
 * Stand-in for the image viewer's video view (com.github.iielse.imageviewer, not served by Maven
 * Central): only the type of the loader's video hook; the stand-in viewer plays no video.
 */
class ExoVideoView2(context: Context) : TextureView(context)
