/*
 * Handles two WebView interactions for a screen given as an IBaseView. Long-pressing an image
 * opens a menu whose action asks for storage permissions, downloads the image off the main thread,
 * copies it into the gallery folder and reports the result. File-input requests from the page are
 * passed to an activity-result launcher, and the chosen URIs, or null, are returned through the
 * stored ValueCallback. Permissions and lifecycle hooks are only set up when the screen's context
 * is a FragmentActivity, and onCreate must register the launcher before openFileChooser can launch
 * it.
 */
package com.briletor.clockplan.utils.webview

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView
import android.webkit.WebView.HitTestResult

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.orhanobut.logger.Logger
import com.briletor.base.base.IBaseView
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.utils.FileUtil
import com.briletor.base.utils.GlideUtil
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.base.utils.showGlobalToast
import com.briletor.clockplan.R
import com.briletor.clockplan.module.web.dialog.DialogWebViewMenu
import com.tbruyelle.rxpermissions3.RxPermissions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

/**
 * Description: webview代理，长按图片弹出保存菜单，并处理文件选择
 */
class WebViewDelegate(activity: IBaseView) : BaseWebViewDelegate<WebView, ValueCallback<Array<Uri>?>,
        FileChooserParams>() {

    /**
     * Callback handed over by the page's file request, kept until the picker or the permission
     * step answers it.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>?>? = null
    private var fileChooserIntent: Intent? = null
    private var fileChooserContract: ActivityResultLauncher<Intent?>? = null

    private var baseview: IBaseView? = activity

    private var rxPermissions: RxPermissions? = null

    /**
     * Created on the first image long-press and reused for later ones.
     */
    private var dialogWebViewMenu: DialogWebViewMenu? = null;

    /**
     * When the context is not a FragmentActivity, rxPermissions stays null and no lifecycle is
     * attached, so onCreate never registers the launcher.
     */
    init {
        if(activity.getIBContext() is FragmentActivity) {
            rxPermissions = RxPermissions(activity.getIBContext() as FragmentActivity)
            injectLifecycler(activity.getIBContext()as LifecycleOwner)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        if (owner is FragmentActivity) {
            // Registration happens in onCreate because AndroidX requires result launchers to be
            // registered before the owner reaches STARTED.
            fileChooserContract = owner.registerForActivityResult(FileChooserContract()) { uris ->
                onFileChooseCallback(uris)
            }
        }
    }

    override fun onLongClick(view: View): Boolean {
        if (view is WebView) {
            // A WebView can report no hit result, and then the press is ignored.
            val hitTestResult = view.hitTestResult ?: return false

            // Only plain images and images inside links open the menu; any other hit type does
            // nothing.
            when(hitTestResult.type) {
                HitTestResult.IMAGE_TYPE,
                HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {

                    if(dialogWebViewMenu == null) {
                        dialogWebViewMenu = DialogWebViewMenu().apply {
                            setCallback {
                                // The image of the current long-press, read on the main thread.
                                val imageUrl = view.hitTestResult.extra
                                // RxPermissions emits a single boolean that is true only if both
                                // permissions are granted.
                                rxPermissions!!.request(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                                    .observeOn(Schedulers.io())
                                    .concatMap {
                                        // A denial becomes an error carrying the permission tip
                                        // text, so the error handler shows it through showError.
                                        if (!it) {
                                            return@concatMap Observable.error(SecurityException(getGlobalString(R.string.permission_tip_content)))
                                        }
                                        // The download runs on the io scheduler; the copy's name
                                        // is the current millis plus the source extension, for
                                        // example "<gallery>/<millis>.png".
                                        val downloadPath = GlideUtil.downloadFile(imageUrl)
                                        val targetFile = File(FileUtil.getGallaryPath() + File.separator + System.currentTimeMillis() + "." + FileUtil.getFileExtension(downloadPath));

                                        // A failed copy turns into an error whose message holds
                                        // the target path.
                                        if (FileUtil.copyFile(File(downloadPath), targetFile)) {
                                            RxUtils.createObservable(targetFile.absolutePath)
                                        } else {
                                            Observable.error(NullPointerException("保存到本地失败:" + targetFile.absolutePath))
                                        }
                                    }
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        { s ->
                                            FileUtil.updateGallery(s)
                                            showGlobalToast(getGlobalString(R.string.save_success))
                                            baseview?.dismissDialog();
                                        },
                                        { t ->
                                            baseview?.dismissDialog();
                                            baseview?.showError("下载失败:" + t.message)
                                        },
                                        {},
                                        object : RxJava3BaseCompositeDisposeContainer(this@WebViewDelegate.compositeDisposable) {
                                            // Hands the Disposable to a cancelable dialog, so
                                            // closing that dialog can stop the download.
                                            override fun onSubscribe(d: Disposable) {
                                                super.onSubscribe(d)
                                                baseview?.showCancelableDialog(d)
                                            }
                                        }
                                    )
                                    .let {
                                        addDispose(it)
                                    }

                            }
                        };
                    }
                    // The menu is only shown when a FragmentManager is available from the context.
                    if(baseview?.getIBContext() is FragmentActivity) {
                        dialogWebViewMenu?.show((baseview?.getIBContext() as FragmentActivity).supportFragmentManager,"dialog_webimg_menu")
                    }
                }
            }
        }
        // Returns false in every path, including after the menu is shown.
        return false
    }

    /**
     * Any exception thrown by the page's callback is logged and not rethrown, because this runs
     * inside permission and activity-result callbacks.
     */
    private fun onFileChooseCallback(uris: Array<Uri>?) {
        try {
            fileChooserCallback?.onReceiveValue(uris)
        } catch (e : Exception) {
            Logger.wtf("操作错误:" + e.message)
        }
    }

    /**
     * Always returns true; every path later answers the stored callback, either with the picked
     * URIs or with null.
     */
    override fun openFileChooser(
        webView: WebView?,
        valueCallback: ValueCallback<Array<Uri>?>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        val intent = fileChooserParams?.createIntent()

        fileChooserCallback = valueCallback
        fileChooserIntent = intent

        addDispose(rxPermissions!!.request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe({ granted ->
            if (granted) {
                // The intent stored above is launched; the picker's result comes back through
                // onFileChooseCallback.
                fileChooserContract!!.launch(fileChooserIntent)
            } else {
                showGlobalToast(getGlobalString(R.string.permission_tip_content))
                // Answering null tells the WebView the selection was cancelled, so the page can
                // make another request.
                onFileChooseCallback(null)
            }
        }
        ) { t ->
            showGlobalToast(getGlobalString(R.string.permission_tip_content))
            // A failed permission request is handled the same way as a denial.
            onFileChooseCallback(null)
        })

        return true
    }
}
