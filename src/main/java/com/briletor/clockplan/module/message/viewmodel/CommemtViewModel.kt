/*
 * Loads paged attendance comment messages, first marking a handed-in message read. fetchApiData
 * chains four steps. It emits the pending intentReadMsgId or "", optionally calls readMessage,
 * requests the current page, then unwraps the list result. Success, error and subscription are
 * routed to the page callbacks of BasePageViewModel. readMsg sends a single read request apart
 * from this chain and just logs the outcome.
 */
package com.briletor.clockplan.module.message.viewmodel

import android.app.Application

import com.orhanobut.logger.Logger
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.page.BasePageViewModel
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.BaseResponseListData
import com.briletor.clockplan.repo.http.beans.MessageAttendanceCommentBean
import com.briletor.clockplan.repo.http.beans.MessageReadRequest
import com.briletor.clockplan.repo.http.beans.request.BaseRequestPage
import com.briletor.clockplan.repo.http.beans.request.SimpleRequestPage

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable

class CommemtViewModel(application: Application) :
    BasePageViewModel<Void, List<MessageAttendanceCommentBean>>(application) {

    /**
     * Id of a comment message to mark read during the next fetch; null or empty skips the read. It
     * is reset to "" only when the read call emits, so a failed read leaves it in place for the
     * following fetchApiData.
     */
    var intentReadMsgId: String? = null

    /**
     * One-off read request; it does not update intentReadMsgId or trigger a list reload.
     */
    fun readMsg(messageAttendanceBean: String) {
        val messageReadRequest = MessageReadRequest(arrayListOf(messageAttendanceBean))
        dataRepo
            .readMessage(messageReadRequest)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                Logger.wtf("已读消息成功--%s", it.message)
            }, {
                Logger.wtf("已读消息失败--%s", getErrorMsg(it))
            })
    }

    override fun fetchApiData(fp: FPS<Void>) {
        // Produces a single string, with null and empty both becoming "", so the next step
        // branches on that one value.
        Observable.create<String> { s: ObservableEmitter<String> ->
            if (intentReadMsgId == null) {
                s.onNext("")
                s.onComplete()
            } else if (intentReadMsgId!!.isEmpty()) {
                s.onNext("")
                s.onComplete()
            } else {
                s.onNext(intentReadMsgId!!)
                s.onComplete()
            }
        }.concatMap { s: String ->
            return@concatMap if (s.isNotEmpty()) {
                dataRepo
                    .readMessage(
                        MessageReadRequest(
                            arrayListOf(s)
                        )
                    )
                    .concatMap {
                        // Example: with intentReadMsgId = "15", a successful read sets it to "",
                        // and the next page load emits "" and requests only the list.
                        intentReadMsgId = ""
                        RxUtils.createObservable(s)
                    }
                    .onErrorResumeNext {
                        RxUtils.createObservable("")
                    }
            } else
                RxUtils.createObservable("")
        }.concatMap {
            // The id from the previous step is discarded; page index and size come from the base
            // paging state when this runs.
            dataRepo
                .fetchPlanAttendanceCommentMessages(
                    SimpleRequestPage(
                        BaseRequestPage(
                            getCurrentPage(),
                            getCheckHasMoreDataSize()
                        )
                    )
                )
        }
            .concatMap {
                // A null data field or null result leaves listData null.
                val listData: List<MessageAttendanceCommentBean>? =
                    (it.data as BaseResponseListData<List<MessageAttendanceCommentBean>>?)?.result
                RxUtils.createObservable(listData)
            }
            .compose(RxUtils.schedulersTransformer())
            .subscribe(
                {
                    onPageNext(it, fp.needShowLoadingPage)
                },
                {
                    onPageError(it, fp.needShowLoadingPage)
                },
                {

                },
                object :
                    RxJava3BaseCompositeDisposeContainer(
                        compositeDisposable
                    ) {
                    // super.onSubscribe runs first so the container gets the disposable, then
                    // loading is shown.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        onPageLoading(fp.needShowLoadingPage)
                    }
                })
    }


}
