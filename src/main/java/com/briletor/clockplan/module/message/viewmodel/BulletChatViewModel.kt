/*
 * Loads paged bullet chat messages, first marking one message read when an id is pending.
 * fetchApiData builds one Rx chain. It emits intentReadMsgId, or an empty string, and calls
 * readMessage when that value is non-empty. It then requests the current page and hands the
 * unwrapped result list to the paging callbacks of BasePageViewModel. readMsg is a separate
 * one-off call that only logs its outcome.
 */
package com.briletor.clockplan.module.message.viewmodel

import android.app.Application

import com.orhanobut.logger.Logger
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.page.BasePageViewModel
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.BaseResponseListData
import com.briletor.clockplan.repo.http.beans.MessageBulletChatBean
import com.briletor.clockplan.repo.http.beans.MessageReadRequest
import com.briletor.clockplan.repo.http.beans.request.BaseRequestPage
import com.briletor.clockplan.repo.http.beans.request.SimpleRequestPage

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable

class BulletChatViewModel(application: Application) :
    BasePageViewModel<Void, List<MessageBulletChatBean>>(application) {

    /**
     * Message to mark read on the next fetch; null or empty means none is pending. It becomes an
     * empty string only after the read call emits, so a failed read stays pending and the next
     * fetchApiData tries it again.
     */
    var intentReadMsgId: String? = null

    /**
     * Marks the given id read outside the page chain; it neither changes intentReadMsgId nor
     * reloads the list.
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
                        // Example: with intentReadMsgId = "42" the read succeeds and the field
                        // becomes "", so a later fetch for the next page goes straight to the list
                        // request.
                        intentReadMsgId = ""
                        RxUtils.createObservable(s)
                    }
                    .onErrorResumeNext {
                        RxUtils.createObservable("")
                    }
            } else
                RxUtils.createObservable("")
        }.concatMap {
            // The emitted id is not used; page number and size are read from the base paging state
            // when this step runs.
            dataRepo
                .fetchPlanBulletChatMessages(
                    SimpleRequestPage(
                        BaseRequestPage(
                            getCurrentPage(),
                            getCheckHasMoreDataSize()
                        )
                    )
                )
        }
            .concatMap {
                val listData: List<MessageBulletChatBean>? =
                    (it.data as BaseResponseListData<List<MessageBulletChatBean>>?)?.result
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
                    // super.onSubscribe comes first so the container receives the disposable
                    // before the loading state is shown.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        onPageLoading(fp.needShowLoadingPage)
                    }
                })
    }


}
