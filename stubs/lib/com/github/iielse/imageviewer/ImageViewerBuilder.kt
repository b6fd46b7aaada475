/*
 * show() reads the provider's loadInitial once, so the page count is fixed when the dialog opens.
 * Only the loader's ImageView overload is called, so every item, a video included, is bound as a
 * still picture: first the transformer's thumbnail, then whatever the loader puts in.
 */
package com.github.iielse.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.iielse.imageviewer.core.DataProvider
import com.github.iielse.imageviewer.core.ImageLoader
import com.github.iielse.imageviewer.core.OverlayCustomizer
import com.github.iielse.imageviewer.core.Transformer
import com.github.iielse.imageviewer.core.ViewerCallback

/**
 * Stand-in for the image viewer (com.github.iielse.imageviewer, not served by Maven Central): a
 * full-screen dialog paging through the provider's items, starting at the one with [initKey]. Each
 * page is an ImageView showing the transformer's thumbnail of the item until the loader fills it; the
 * overlay is laid over the pages, the callback hears page creation and paging, and a tap closes.
 */
class ImageViewerBuilder(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val dataProvider: DataProvider,
    private val transformer: Transformer,
    private val initKey: Long
) {
    private var overlayCustomizer: OverlayCustomizer? = null
    private var viewerCallback: ViewerCallback? = null

    fun setOverlayCustomizer(overlayCustomizer: OverlayCustomizer?) {
        this.overlayCustomizer = overlayCustomizer
    }

    fun setViewerCallback(viewerCallback: ViewerCallback?) {
        this.viewerCallback = viewerCallback
    }

    fun show() {
        val photos = dataProvider.loadInitial()
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val root = FrameLayout(context).apply { setBackgroundColor(Color.BLACK) }
        val pager = ViewPager2(context)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = photos.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setOnClickListener { dialog.dismiss() }
                }
                return object : RecyclerView.ViewHolder(image) {}.also { viewerCallback?.onInit(it) }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val image = holder.itemView as ImageView
                image.setImageDrawable(transformer.getView(photos[position].id())?.drawable)
                imageLoader.load(image, photos[position], holder)
            }
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                viewerCallback?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                viewerCallback?.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                // The page's holder exists once the pager has laid it out.
                pager.post {
                    val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
                    if (holder != null) viewerCallback?.onPageSelected(position, holder)
                }
            }
        })
        pager.setCurrentItem(photos.indexOfFirst { it.id() == initKey }.coerceAtLeast(0), false)
        root.addView(pager, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        overlayCustomizer?.provideView(root)?.let { root.addView(it) }
        dialog.setContentView(root)
        dialog.show()
    }
}
