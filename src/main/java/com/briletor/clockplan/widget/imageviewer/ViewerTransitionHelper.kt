/*
 * Maps attached image views to photo ids so the viewer's transformer can find where a photo's
 * animation starts. put registers a view and listens for its detach, which removes the entry
 * again. clear unregisters and drops every view. put must run on the main thread.
 */
package com.briletor.clockplan.widget.imageviewer

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.briletor.base.utils.isMainThread

// Keeps attached image views keyed by photo id so the viewer can find its transition source.
object ViewerTransitionHelper : View.OnAttachStateChangeListener {
    @SuppressLint("UseSparseArrays")
    private val transition = HashMap<ImageView, Long>()

    /**
     * Unregisters the listener from every tracked view before emptying the map, so no later detach
     * calls back here.
     */
    fun clear() {
        transition.keys.forEach {
            it.removeOnAttachStateChangeListener(this)
        }
        transition.clear()
    }

    private fun View?.remove() {
        this?.also { transition.remove(it) }
    }

    fun put(photoId: Long, imageView: ImageView) {
        require(isMainThread)
        // A view that is not attached is skipped, because only a detach event removes its entry.
        if (!imageView.isAttachedToWindow) return
        imageView.addOnAttachStateChangeListener(this)
        // Keyed by view, so putting the same view again replaces its id. Several views may share
        // one id.
        transition[imageView] = photoId
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.remove()
        v.removeOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
    }

    /**
     * Linear search; when several views share the id, HashMap iteration order decides which one is
     * returned.
     */
    fun provide(photoId: Long): ImageView? {
        return transition.firstNotNullOfOrNull { (i, l) ->
            if (l == photoId) i else null
        }
    }

}
