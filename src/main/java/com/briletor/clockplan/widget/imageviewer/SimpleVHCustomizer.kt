/*
 * Supplies the viewer's overlay, a page indicator and a delete button, and records the currently
 * selected page. provideView inflates the overlay and sets the delete button's visibility.
 * onPageSelected rewrites the indicator and stores the current photo and index. The drag and
 * scroll callbacks defer to the interface defaults.
 */
package com.briletor.clockplan.widget.imageviewer

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.github.iielse.imageviewer.ImageViewerActionViewModel
import com.github.iielse.imageviewer.core.OverlayCustomizer
import com.github.iielse.imageviewer.core.Photo
import com.github.iielse.imageviewer.core.ViewerCallback
import com.briletor.base.utils.inflate
import com.briletor.clockplan.R

class SimpleVHCustomizer(
    private val activityt: FragmentActivity,
    private val datas: List<Photo>,
    private val showDel:Boolean = true,
    private val delCall:(ImageViewerActionViewModel, Int, Photo)->Unit = { _, _, _->}
) : OverlayCustomizer, ViewerCallback {

    // Both views stay null until provideView runs, so an earlier onPageSelected skips the text
    // update.
    private var tvIndicator: TextView? = null
    private var ivDel: ImageView? = null

    // The view model is scoped to the activity, so every lookup of this class through the same
    // activity gets one shared instance.
    private val viewModel: ImageViewerActionViewModel = ViewModelProvider(activityt)[ImageViewerActionViewModel::class.java]

    // Throws if datas is empty; showSimpleImageviewer checks for this before building the
    // customizer.
    private var currentPhoto: Photo = datas[0]
    private var currentIndex = 0

    override fun onInit(holder: RecyclerView.ViewHolder) {
        super.onInit(holder)
    }

    override fun onDrag(holder: RecyclerView.ViewHolder, view: View, dragDistance: Float) {
        super.onDrag(holder, view, dragDistance)
    }

    override fun onRestore(holder: RecyclerView.ViewHolder, view: View, dragDistance: Float) {
        super.onRestore(holder, view, dragDistance)
    }

    override fun onRelease(holder: RecyclerView.ViewHolder, view: View) {
        super.onRelease(holder, view)
    }

    override fun provideView(parent: ViewGroup): View {
        val v = parent inflate R.layout.layout_simple_imageviewer_processer
        tvIndicator = v.findViewById(R.id.simple_imageviewer_indicator)
        ivDel = v.findViewById(R.id.simple_imageviewer_del)

        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        if (showDel) {
            ivDel?.visibility = View.VISIBLE
        } else {
            ivDel?.visibility = View.GONE
        }

        return v
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
    }

    override fun onPageSelected(position: Int, viewHolder: RecyclerView.ViewHolder) {
        super.onPageSelected(position, viewHolder)

        // Position is zero-based, so page 0 of 5 shows "1/5".
        tvIndicator?.text = "${position + 1}/${datas.size}"

        // An out-of-range position leaves currentPhoto and currentIndex at their previous values.
        try {
            currentPhoto = datas[position]
            currentIndex = position
        } catch (e: Exception) {
        }
    }
}
