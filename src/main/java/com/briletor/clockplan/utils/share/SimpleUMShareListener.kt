/*
 * Implements every UMShareListener callback (start, result, error, cancel) with an empty body, for
 * share calls that need no reaction.
 */
package com.briletor.clockplan.utils.share

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class SimpleUMShareListener : UMShareListener {
    override fun onResult(share_media: SHARE_MEDIA) {
    }

    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
    }

    override fun onCancel(share_media: SHARE_MEDIA) {
    }

    override fun onStart(share_media: SHARE_MEDIA) {
    }
}
