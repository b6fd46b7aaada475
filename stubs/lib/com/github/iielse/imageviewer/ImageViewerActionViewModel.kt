package com.github.iielse.imageviewer

import androidx.lifecycle.ViewModel

/**
 * Stand-in for the image viewer's action ViewModel (com.github.iielse.imageviewer, not served by Maven
 * Central): the type the app scopes to its activity and hands to its delete callback.
 */
class ImageViewerActionViewModel : ViewModel()
