/*
 * Holds the report page's evidence text and counter, and sends a report through one Rx chain.
 * submitReport asks the server for upload targets for the chosen pictures and passes them through
 * RetrofitClient.putUploadFileWithOSSs, reporting progress via updatePercent. It then creates the
 * report from the reason name, the evidence text and the returned URLs. The loading state spans
 * the whole chain.
 */
package com.briletor.clockplan.module.main.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.command.BindingConsumer
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.RetrofitClient
import com.briletor.clockplan.repo.http.beans.FileRouteType
import com.briletor.clockplan.repo.http.beans.ReportEnum
import com.briletor.clockplan.repo.http.beans.request.AppFuncType
import com.briletor.clockplan.repo.http.beans.request.ReportCreateRequest
import com.briletor.clockplan.repo.http.beans.request.UploadImgRequest
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Des：举报 — the evidence text with its counter, and the report itself: the pictures are uploaded
 * first, then the report is sent with their URLs, then the page closes.
 */
class ReportViewModel(application: Application) : BaseAuthViewModel(application) {

    val evidenceInput = ObservableField<String>()

    /**
     * "typed/max" under the evidence input (its maxLength is 200).
     */
    val evidenceCount = ObservableField("0/$EVIDENCE_MAX")

    val evidenceTextChange = BindingCommand<String>(null, BindingConsumer {
        // it.length counts the string's characters; for example, "hello" gives "5/200".
        evidenceCount.set("${it.length}/$EVIDENCE_MAX")
    })

    fun submitReport(pics: List<String>, reason: ReportEnum, infoId: String, type: AppFuncType) {
        // With no picture, the hint is shown and nothing is sent.
        if (pics.isEmpty()) {
            showErrorMsg(getGlobalString(R.string.report_pics_requir_hint))
            return
        }
        // Progress example: count 4, index 1, current 512 and total 1024 give ((1 + 512/1024) / 4
        // * 100).toInt() = 37.
        dataRepo.fetchPicUploadUrl(UploadImgRequest(pics, FileRouteType.IMAGE))
            .concatMap(RetrofitClient.putUploadFileWithOSSs(30000L, pics) { count, index, total, current ->
                updatePercent(((index + current * 1.0f / total) / count * 100).toInt())
            })
            .concatMap {
                // Evidence left empty is sent as an empty string, and a response without data
                // gives an empty URL list.
                dataRepo.createReport(ReportCreateRequest(infoId, type, reason.name, evidenceInput.get() ?: "",
                    it.data?.map { bean -> bean.url } ?: listOf()))
            }
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                dismissLoading()
                // The server's message for the new report is shown before the page closes.
                showErrorMsg(it.message)
                finish()
            }, {
                // On failure the page stays open, so the user can submit again.
                dismissLoading()
                showErrorMsg(getErrorMsg(it))
            }, {
            }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Loading appears as soon as the chain is subscribed, before the first request
                    // goes out.
                    showLoading()
                }
            })
    }

    companion object {
        const val EVIDENCE_MAX = 200
    }
}
