/*
 * Collects an icon path and a name through two observable fields, then creates a custom main
 * matter through dataRepo and passes the resulting bean to a callback. notifyImage sets the icon
 * before addMainMatter reads it. An http address goes straight to creation. A local file is first
 * converted to a GIF if it is a video, then given an upload address and uploaded, with progress
 * going to updatePercent, and only then is the matter created. Both chains show loading when
 * subscribed, dismiss it on success or error, and attach their subscription to
 * compositeDisposable.
 */
package com.briletor.clockplan.module.main.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.databinding.ObservableField

import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.exception.ResponseThrowable
import com.briletor.base.http.ExceptionHandle
import com.briletor.base.utils.FileUtil
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.R
import com.briletor.clockplan.ext.ffmpegVideo2Gif
import com.briletor.clockplan.repo.http.RetrofitClient
import com.briletor.clockplan.repo.http.beans.FileRouteType
import com.briletor.clockplan.repo.http.beans.MainMatterBean
import com.briletor.clockplan.repo.http.beans.request.UploadImgRequest

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.io.File

class DialogCreateCusItemViewModel(application: Application) :
    BaseAuthViewModel(application) {

    /**
     * Holds either a remote address or a local file path; null means no icon was chosen, which
     * addMainMatter reports with the icon hint.
     */
    val observePic : ObservableField<String> = ObservableField()
    val observeName : ObservableField<String> = ObservableField()
    private var isFromCamera = false

    /**
     * Stores the chosen image path and where it came from, replacing any earlier choice.
     */
    fun notifyImage(img:String, isFromCamera:Boolean){
        observePic.set(img)
        this.isFromCamera = isFromCamera
    }

    /**
     * Calls call only on success; on failure the error text is shown and the callback is never
     * invoked.
     */
    fun addMainMatter(call:(MainMatterBean) -> Unit){

        // TextUtils.isEmpty counts both null and "" as empty, so no network work starts until a
        // name is entered.
        if(TextUtils.isEmpty(observeName.get())){
            showErrorMsg(getGlobalString(R.string.main_item_custom_create_name_request_hint))
            return
        }

        observePic.get()?.let {
            // An http path is treated as already uploaded, so it skips conversion and upload.
            if(FileUtil.isHttpFile(it)){
                // Already uploaded: create the matter directly with the remote address
                dataRepo.addMainMatter(it, observeName.get()?: "")
                    .concatMap { response -> RxUtils.createObservable(response.data) }
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe({ bean ->
                        dismissLoading()
                        // Unlike the upload branch, this path does not call refreshUser before the
                        // callback.
                        call(bean)
                    }, { e -> dismissLoading(); showErrorMsg(getErrorMsg(e)) }, {},
                        object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                            // The super call keeps the container's own handling of the disposable;
                            // loading is shown once the chain starts.
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                this@DialogCreateCusItemViewModel.showLoading()
                            }
                        })
            }else{
                // Local file: videos are converted to a GIF, then uploaded before creating the matter
                Observable.create<String> { emitter ->
                    if(FileUtil.isVideoDocument(it)){
                        // The conversion runs synchronously inside create and its returned path is
                        // emitted, with its progress p forwarded to updatePercent.
                        emitter.onNext(it.ffmpegVideo2Gif(true){ p -> updatePercent(p) })
                    }else{
                        emitter.onNext(it)
                    }
                    // Completing after one item means exactly one file goes through the upload
                    // chain; upload progress becomes a percent as progress / max * 100, truncated,
                    // so 512 of 2048 gives 25.
                    emitter.onComplete()
                }.concatMap { file ->
                    dataRepo.fetchPicUploadUrl(UploadImgRequest(
                        arrayListOf(file), if(FileUtil.isVideoDocument(file)) FileRouteType.VIDEO else FileRouteType.IMAGE
                    )).concatMap(
                        RetrofitClient.putUploadFileWithOSS(30000L, File(file)){ max, progress ->
                            updatePercent((progress * 1.0f / max * 100).toInt())
                        }
                    )
                }.concatMap {
                    // Only the first upload entry is used; if data is null, the chain fails with
                    // an EMPTY_DATA error carrying the empty-page text.
                    it.data?.get(0)?.run {
                        // Inside run, url is the uploaded entry's address, which becomes the
                        // matter's icon.
                        dataRepo.addMainMatter(url, observeName.get()?: "")
                            .concatMap { bean -> RxUtils.createObservable(bean.data) }
                    } ?: Observable.error(ResponseThrowable(null, ExceptionHandle.EMPTY_DATA, getGlobalString(R.string.page_empty)))
                }
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe({ bean ->
                        refreshUser()
                        // refreshUser is called before loading is dismissed and the bean is handed
                        // to the caller.
                        dismissLoading()
                        call(bean)
                    }, { e -> showErrorMsg(getErrorMsg(e)); dismissLoading() }, {},
                        object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                            // Same loading hook as the direct-creation branch.
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                this@DialogCreateCusItemViewModel.showLoading()
                            }
                        })
            }
        } ?: showErrorMsg(getGlobalString(R.string.main_item_custom_create_icon_request_hint))
    }
}
