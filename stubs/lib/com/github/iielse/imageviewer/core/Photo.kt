package com.github.iielse.imageviewer.core

/** Stand-in for the image viewer's item (com.github.iielse.imageviewer, not served by Maven Central): its key. */
interface Photo {
    fun id(): Long
}
