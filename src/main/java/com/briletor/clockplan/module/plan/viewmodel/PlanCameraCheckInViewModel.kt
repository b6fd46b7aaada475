/*
 * Uploads a photo or video as a check-in for the plan held in observePlan, along with the comment
 * in observeEditComment. checkIn runs one RxJava chain in order: a video is first turned into a
 * GIF, then an upload address is requested, the file is uploaded, and finally a plan attendance
 * record is created from the uploaded file's URL. Progress from both the conversion and the upload
 * is sent to updatePercent. The loading state covers the whole chain, from subscription until
 * success or error.
 */
package com.briletor.clockplan.module.plan.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.eventbus.RxBus
import com.briletor.base.exception.ResponseThrowable
import com.briletor.base.http.ExceptionHandle
import com.briletor.base.utils.FileUtil
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.R
import com.briletor.clockplan.getErrorMsg
import com.briletor.clockplan.ext.ffmpegVideo2Gif
import com.briletor.clockplan.repo.event.GlobalCheckInEvent
import com.briletor.clockplan.repo.http.BaseResponse
import com.briletor.clockplan.repo.http.RetrofitClient
import com.briletor.clockplan.repo.http.beans.CheckInBean
import com.briletor.clockplan.repo.http.beans.FileRouteType
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.repo.http.beans.request.UploadImgRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File

class PlanCameraCheckInViewModel(application: Application) : BaseAuthViewModel(application) {
    val observeEditComment = ObservableField<String>()
    val observePlan = ObservableField<PlanBean>()
    val observeMedia = ObservableField<String>()
    /**
     * Only runs the chain when observeMedia holds a path to a file that exists; otherwise it shows
     * the media hint message.
     */
    fun checkIn() {
        val file = observeMedia.get()
        // A null path and a path to a missing file both become null here, so the Elvis branch at
        // the end handles both.
        if (file == null) {
            null
        } else {
            if (FileUtil.isFileExists(file)) {
                file
            } else {
                null
            }
        }?.let { media ->
            // Videos are converted to a GIF before uploading
            Observable.create<String> { emitter ->
                if (FileUtil.isVideoDocument(media)) {
                    // The conversion's progress callback drives the same percent display that the
                    // upload uses later.
                    media.ffmpegVideo2Gif(true) {
                        updatePercent(it)
                    }
                } else {
                    media
                }.also { data ->
                    emitter.onNext(data)
                    // Emits exactly one path and then completes, so each concatMap below runs
                    // once.
                    emitter.onComplete()
                }
            }.concatMap {
                // The route type comes from the emitted path, which may be the converted GIF
                // rather than the original video. During the upload, progress is current/total
                // scaled to a percent: for example, 1500 of 6000 bytes gives 25.
                dataRepo.fetchPicUploadUrl(UploadImgRequest(arrayListOf(it), if (FileUtil.isVideoDocument(it)) FileRouteType.VIDEO else FileRouteType.IMAGE))
                    .concatMap(
                        RetrofitClient.putUploadFileWithOSS(30000L, File(it)) { total, current ->
                            updatePercent((current * 1.0f / total * 100).toInt())
                        }
                    )
            }.concatMap {
                // Only the URL of the first returned item is used. An empty plan id or comment is
                // sent as an empty string, and null data becomes an EMPTY_DATA error so the error
                // branch handles it.
                it.data?.get(0)?.let { bean ->
                    dataRepo.createPlanAttendance(observePlan.get()?.id ?: "", bean.url, observeEditComment.get() ?: "")
                } ?: Observable.error<BaseResponse<CheckInBean>>(ResponseThrowable(null, ExceptionHandle.EMPTY_DATA, getGlobalString(R.string.page_empty)))
            }
                .compose(RxUtils.schedulersTransformer())
                .subscribe({
                    dismissLoading()
                    showErrorMsg(it.message)
                    // The check-in event is posted only when the server returned a CheckInBean.
                    if (it.data != null) {
                        RxBus.getDefault().post(GlobalCheckInEvent(it.data!!))
                    }
                    // The page closes after any successful response, even when no event was
                    // posted.
                    finish()
                }, {
                    dismissLoading()
                    showErrorMsg(it.getErrorMsg())
                }, {

                }, object : RxJava3BaseCompositeDisposeContainer(null){
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Loading starts as soon as the chain is subscribed, before the conversion
                        // begins.
                        showLoading()
                    }
                })
        } ?: showErrorMsg(getGlobalString(R.string.plan_cameracheck_media_hint))
    }
}
