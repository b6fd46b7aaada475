package com.briletor.clockplan.module.message.viewmodel

import android.app.Application

import com.orhanobut.logger.Logger
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.page.BasePageViewModel
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.beans.MessageNotifyBean
import com.briletor.clockplan.repo.http.beans.MessageReadRequest
import com.briletor.clockplan.repo.http.beans.request.BaseRequestPage
import com.briletor.clockplan.repo.http.beans.request.SimpleRequestPage

import io.reactivex.rxjava3.disposables.Disposable

/**
 * 通知消息列表: the notice pushed to NotifyActivity (intentReadMsgId) is marked read before the
 * first page is fetched; a tapped notice is marked read through readMsg.
 */
class NotifyViewModel(application: Application) :
    BasePageViewModel<Void, List<MessageNotifyBean>>(application) {

    var intentReadMsgId: String? = null

    /**
     * Only logs the result. The row was already redrawn as read by the page.
     */
    fun readMsg(messageNotifyBean: MessageNotifyBean) {
        dataRepo
            .readMessage(MessageReadRequest(arrayListOf(messageNotifyBean.id)))
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                Logger.wtf("已读消息成功--%s", it.message)
            }, {
                Logger.wtf("已读消息失败--%s", getErrorMsg(it))
            })
    }

    override fun fetchApiData(fp: FPS<Void>) {
        val readId = intentReadMsgId
        // The pushed notice is read once; a failed read keeps the id for the next fetch.
        (if (readId.isNullOrEmpty()) RxUtils.createObservable("")
        else dataRepo.readMessage(MessageReadRequest(arrayListOf(readId)))
            .concatMap {
                intentReadMsgId = ""
                RxUtils.createObservable(readId)
            }
            .onErrorResumeNext { RxUtils.createObservable("") })
            .concatMap {
                dataRepo.fetchMainNotifyMessages(
                    SimpleRequestPage(BaseRequestPage(getCurrentPage(), getCheckHasMoreDataSize()))
                )
            }
            .concatMap { RxUtils.createObservable(it.data?.result) }
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                onPageNext(it, fp.needShowLoadingPage)
            }, {
                onPageError(it, fp.needShowLoadingPage)
            }, {}, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    onPageLoading(fp.needShowLoadingPage)
                }
            })
    }
}
