package com.github.iielse.imageviewer.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in for the image viewer's callbacks (com.github.iielse.imageviewer, not served by Maven
 * Central): page creation and paging. The stand-in viewer has no drag-to-close, so it never calls
 * onDrag/onRestore/onRelease.
 */
interface ViewerCallback {
    fun onInit(viewHolder: RecyclerView.ViewHolder) {}

    fun onDrag(viewHolder: RecyclerView.ViewHolder, view: View, fraction: Float) {}

    fun onRestore(viewHolder: RecyclerView.ViewHolder, view: View, fraction: Float) {}

    fun onRelease(viewHolder: RecyclerView.ViewHolder, view: View) {}

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    fun onPageScrollStateChanged(state: Int) {}

    fun onPageSelected(position: Int, viewHolder: RecyclerView.ViewHolder) {}
}
