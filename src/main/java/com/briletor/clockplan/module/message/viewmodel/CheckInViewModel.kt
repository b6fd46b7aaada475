/*
 * Loads paged attendance (check-in) messages, first marking one message read if an id was handed
 * in. fetchApiData runs a single Rx chain. It turns intentReadMsgId into one emitted string, sends
 * readMessage only for a non-empty value, then fetches the current page. The result list is passed
 * to onPageLoading, onPageNext or onPageError from BasePageViewModel. readMsg is an independent
 * call whose result is only logged.
 */
package com.briletor.clockplan.module.message.viewmodel

import android.app.Application

import com.orhanobut.logger.Logger
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.page.BasePageViewModel
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.BaseResponseListData
import com.briletor.clockplan.repo.http.beans.MessageAttendanceBean
import com.briletor.clockplan.repo.http.beans.MessageReadRequest
import com.briletor.clockplan.repo.http.beans.request.BaseRequestPage
import com.briletor.clockplan.repo.http.beans.request.SimpleRequestPage

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable

class CheckInViewModel(application: Application) :
    BasePageViewModel<Void, List<MessageAttendanceBean>>(application) {

    /**
     * Pending id to mark read before the next list request; null and empty both mean nothing to
     * do. It is cleared to "" only once readMessage emits, so after a failure the same id is sent
     * again on the next fetch.
     */
    var intentReadMsgId: String? = null

    /**
     * Standalone read call; it leaves intentReadMsgId and the page state untouched.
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
        // Emits exactly one value and completes, mapping null and empty alike to "", so the branch
        // below always has one string to test.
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
                        // Example: id "7" read successfully sets the field to "", and a refresh
                        // afterwards emits "" and skips the read request.
                        intentReadMsgId = ""
                        RxUtils.createObservable(s)
                    }
                    .onErrorResumeNext {
                        RxUtils.createObservable("")
                    }
            } else
                RxUtils.createObservable("")
        }.concatMap {
            // Ignores the incoming id; paging arguments come from getCurrentPage and
            // getCheckHasMoreDataSize at the moment this step runs.
            dataRepo
                .fetchPlanAttendanceMessages(
                    SimpleRequestPage(
                        BaseRequestPage(
                            getCurrentPage(),
                            getCheckHasMoreDataSize()
                        )
                    )
                )
        }
            .concatMap {
                val listData: List<MessageAttendanceBean>? =
                    (it.data as BaseResponseListData<List<MessageAttendanceBean>>?)?.result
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
                    // The base container handles the disposable in super.onSubscribe before
                    // loading is signalled.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        onPageLoading(fp.needShowLoadingPage)
                    }
                })
    }


}
