/*
 * Opens the image viewer over a photo list, starting at the photo whose id is initid.
 * SimpleVHCustomizer serves as both overlay and page callback, SimpleImageLoader fills pages and
 * SimpleTransformer finds the transition source view. The Fragment variant forwards to its host
 * activity.
 */
package com.briletor.clockplan.widget.imageviewer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.iielse.imageviewer.ImageViewerActionViewModel
import com.github.iielse.imageviewer.ImageViewerBuilder
import com.github.iielse.imageviewer.core.Photo
import com.github.iielse.imageviewer.core.SimpleDataProvider

fun FragmentActivity.showSimpleImageviewer(initid: Long, datas: List<Photo>,
                                           showDel:Boolean = true,
                                           delCall:(ImageViewerActionViewModel, Int, Photo)->Unit = { _, _, _->}) {
    // An empty list shows nothing; this also matters because SimpleVHCustomizer reads datas[0]
    // when built.
    if (datas.isNotEmpty()) {
        val customizer = SimpleVHCustomizer(this, datas, showDel, delCall)
        val imageloader = SimpleImageLoader()
        val transformer = SimpleTransformer()
        val dataProvider = SimpleDataProvider(datas)

        ImageViewerBuilder(this, imageloader, dataProvider, transformer, initid).apply {
            setOverlayCustomizer(customizer)
            setViewerCallback(customizer)
        }.show()
    }
}

fun Fragment.showSimpleImageviewer(initid: Long, datas: List<Photo>,
                                   showDel:Boolean = true,
                                   delCall:(ImageViewerActionViewModel, Int, Photo)->Unit = { _, _, _->}) {
    // A fragment without an activity shows nothing.
    activity?.showSimpleImageviewer(initid, datas, showDel, delCall)
}
