/*
 * Sends a share of ShareData to the platform picked by a ShareType. COPY only puts the text on the
 * clipboard and shows a toast. Every other type runs in a main-thread coroutine that first
 * requests camera and storage permissions. It then checks that one of the type's packages is
 * installed, and dispatches: KUAISHOU to shareMessage, DOUYIN to the Douyin contact share, and the
 * rest to a Umeng ShareAction carrying a web link. Exceptions raised in that coroutine go to
 * handlePermissionError.
 */
package com.briletor.clockplan.module.dialog

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.ShareToContact
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject
import com.kwai.opensdk.sdk.model.base.BaseResp
import com.kwai.opensdk.sdk.model.socialshare.KwaiMediaMessage
import com.kwai.opensdk.sdk.model.socialshare.KwaiWebpageObject
import com.kwai.opensdk.sdk.model.socialshare.ShareMessage
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI
import com.orhanobut.logger.Logger
import com.briletor.base.utils.copyToClipboard
import com.briletor.base.utils.getGlobalString
import com.briletor.base.utils.isAppInstalled
import com.briletor.base.utils.showGlobalToast
import com.briletor.clockplan.R
import com.briletor.clockplan.ext.handlePermissionError
import com.briletor.clockplan.module.permisstions.requestPermissionsForResult
import com.briletor.clockplan.repo.http.beans.ShareType
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareDispatcher {
    fun share(activity: FragmentActivity, shareMedia: ShareType, shareData: ShareData) {
        if (shareMedia == ShareType.COPY) {
            // The clipboard text is three lines: title, description, then the link behind a fixed
            // prefix.
            copyToClipboard("${shareData.title}\n${shareData.desc}\n立马体验：${shareData.link}")
            showGlobalToast(getGlobalString(R.string.invite_copytoboard))
            return
        }

        // A standalone scope on Dispatchers.Main, not tied to the activity's lifecycle. The
        // permission request and the SDK calls all run on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                requestPermissionsForResult(
                    activity,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                )
                val packages = shareMedia.packages

                // The install check runs only when the type has both a shareMedia and a non-empty
                // package list; otherwise sharing goes ahead unchecked. For example, packages [a,
                // b] with only b installed passes.
                if (shareMedia.shareMedia != null && packages.isNotEmpty()) {
                    var isInstall = false
                    packages.forEach {
                        if (isAppInstalled(activity, it)) {
                            isInstall = true
                            return@forEach
                        }
                    }
                    if (!isInstall) {
                        showGlobalToast(getGlobalString(R.string.package_install_requre_formater, shareMedia.title))
                        // Ends the coroutine after the toast, without sending any share request.
                        return@launch
                    }
                }

                // KUAISHOU and DOUYIN use their own SDKs. Every other type goes through Umeng,
                // with shareMedia.shareMedia as the target platform.
                when (shareMedia) {
                    ShareType.KUAISHOU -> {
                        shareMessage(activity, shareData)
                    }
                    ShareType.DOUYIN -> {
                        val douYinApi = DouYinOpenApiFactory.create(activity)
                        val contactHtmlObject = ContactHtmlObject()
                        contactHtmlObject.setHtml(shareData.link)
                        contactHtmlObject.setDiscription(shareData.desc)
                        contactHtmlObject.setTitle(shareData.title)
                        contactHtmlObject.setThumbUrl(shareData.icon)

                        val request = ShareToContact.Request()
                        request.htmlObject = contactHtmlObject

                        // An installed Douyin version that cannot share to contacts only gets a
                        // toast.
                        if (douYinApi.isAppSupportShareToContacts) {
                            douYinApi.shareToContacts(request)
                        } else {
                            showGlobalToast("当前抖音版本不支持")
                        }
                    }
                    else -> {
                        // The share is a web link with the title, description and a thumbnail
                        // loaded from shareData.icon. In the callback, only onError reaches the
                        // user, through a toast; the other events are just logged.
                        ShareAction(activity)
                            .withMedia(UMWeb(shareData.link).apply {
                                title = shareData.title
                                description = shareData.desc
                                setThumb(UMImage(activity, shareData.icon))
                            })
                            .setPlatform(shareMedia.shareMedia)
                            .setCallback(object : UMShareListener {
                                override fun onStart(share_media: SHARE_MEDIA) {
                                    Log.e("sharetag", "分享开始:${share_media.name}")
                                }

                                override fun onResult(share_media: SHARE_MEDIA) {
                                    Log.e("sharetag", "分享完成:${share_media.name}")
                                }

                                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                                    showGlobalToast("分享失败:${throwable.message}")
                                    Log.e("sharetag", "分享失败:${throwable.message}")
                                }

                                override fun onCancel(share_media: SHARE_MEDIA) {
                                    Log.e("sharetag", "分享取消:${share_media.name}")
                                }
                            })
                            .share()
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown inside the try, not only from the permission request, is
                // handed to handlePermissionError.
                activity.handlePermissionError(e)
            }
        }
    }

    /**
     * 分享
     * @param activity Activity
     */
    fun shareMessage(activity: Activity, shareData: ShareData) {
        // Builds a Kuaishou ShareMessage around a webpage object holding the link, title and
        // description, with a thumbnail from the launcher icon. It then sends the request through
        // the same KwaiOpenAPI instance; the callback and the return value are only logged.
        val mKwaiAPI = KwaiOpenAPI(activity)

        val req = ShareMessage.Req()
        //分享使用的sessionId
        req.sessionId = mKwaiAPI.getOpenAPISessionId()
        //分享操作的唯一标识
        req.transaction = "sharemessage"
        //指定分享平台
        req.setPlatformArray(arrayOf("kwai_app", "nebula_app"))
        req.message = KwaiMediaMessage()
        req.message.mediaObject = KwaiWebpageObject()
        // mediaObject is read back as KwaiWebpageObject so the URL can be set on the object just
        // assigned.
        val webpageObject = req.message.mediaObject as KwaiWebpageObject
        webpageObject.webpageUrl = shareData.link

        req.message.title = shareData.title
        req.message.description = shareData.desc

        // The thumbnail comes from the app's launcher icon, not shareData.icon. It is compressed
        // to JPEG at quality 50 to reduce the byte size of thumbData.
        val bmp = BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_launcher)
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, output)
        req.message.thumbData = output.toByteArray()

        // The listener is registered before sendReq so the response from this request can reach
        // it.
        mKwaiAPI.addKwaiAPIEventListerer(fun(resp: BaseResp) {
            Logger.wtf("分享到快手回调 $resp")
        })

        val rst = mKwaiAPI.sendReq(req, activity)
        Logger.wtf("分享到快手返回结果 $rst")
    }
}
