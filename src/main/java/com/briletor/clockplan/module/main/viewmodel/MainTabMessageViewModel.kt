/*
 * Keeps the messages tab's four unread badges and their count texts, marks messages read, and
 * loads the paged plan messages. Counts reach the badges only through the
 * GlobalMessageUnreadCountEvent bus. fetchUnReadMsg posts what the server returns, and the
 * subscription made at construction turns each event into the eight observable values.
 * MainViewModel posts the same event, so its fetch updates these badges too. fetchApiData asks for
 * counts with the first page, and readMsg asks for them after marking one item read.
 */
package com.briletor.clockplan.module.main.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.eventbus.RxBus
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.page.BasePageViewModel
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.event.GlobalMessageUnreadCountEvent
import com.briletor.clockplan.repo.http.beans.MainMessageBean
import com.briletor.clockplan.repo.http.beans.MessageReadRequest
import com.briletor.clockplan.repo.http.beans.MessageUnreadCountBean
import com.briletor.clockplan.repo.http.beans.request.BaseRequestPage
import com.briletor.clockplan.repo.http.beans.request.SimpleRequestPage
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 消息: the four entries' unread badges (check-ins, bullet chats, check-in comments, notices), read
 * all, and the paged plan messages.
 */
class MainTabMessageViewModel(application: Application) :
    BasePageViewModel<Void?, List<MainMessageBean>>(application) {

    val observeAttendance = ObservableBoolean(false)
    val observeAttendanceStr = ObservableField("")
    val observeBulletChat = ObservableBoolean(false)
    val observeBulletChatStr = ObservableField("")
    val observeAttComment = ObservableBoolean(false)
    val observeAttCommentStr = ObservableField("")
    val observeNotify = ObservableBoolean(false)
    val observeNotifyStr = ObservableField("")

    /**
     * Marks every message read, then reloads the list and the counts.
     */
    val readAll = BindingCommand<Void>({
        // Once the server confirms, the list is reloaded through fetchListOne with FPS(false). A
        // failure shows the error message instead.
        addDispose(dataRepo.readAll()
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ fetchListOne(FPS(false)) }, { showErrorMsg(getErrorMsg(it)) }))
    })

    init {
        // The counts come with every first page here and with each tab switch of the main screen.
        addDispose(RxBus.getDefault().toObservable(GlobalMessageUnreadCountEvent::class.java)
            .subscribe({ refreshCounts(it.unreadCountBean) }, {}))
    }

    /**
     * Each flag is true only when its count is above zero. For example, plan_attendance 3 sets
     * observeAttendance true and its text to "3", while 0 sets the flag false and the text to "0".
     * plan_comment feeds the bullet chat pair and tip feeds the notice pair.
     */
    private fun refreshCounts(bean: MessageUnreadCountBean) {
        observeAttendance.set(bean.plan_attendance > 0)
        observeAttendanceStr.set(bean.plan_attendance.toString())
        observeBulletChat.set(bean.plan_comment > 0)
        observeBulletChatStr.set(bean.plan_comment.toString())
        observeAttComment.set(bean.plan_attendance_comment > 0)
        observeAttCommentStr.set(bean.plan_attendance_comment.toString())
        observeNotify.set(bean.tip > 0)
        observeNotifyStr.set(bean.tip.toString())
    }

    fun fetchUnReadMsg() {
        // Errors are dropped, so the badges keep their last values. A response with null data
        // posts nothing.
        addDispose(dataRepo.fetchUnReadMsg()
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ res ->
                res.data?.let { RxBus.getDefault().post(GlobalMessageUnreadCountEvent(it)) }
            }, {}))
    }

    fun readMsg(item: MainMessageBean) {
        // Sends a one-id list. On success the counts are fetched again, and failures are ignored.
        addDispose(dataRepo.readMessage(MessageReadRequest(listOf(item.id)))
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ fetchUnReadMsg() }, {}))
    }

    override fun fetchApiData(fp: FPS<Void?>) {
        if (isFirstPage) fetchUnReadMsg()
        // Requests the page at getCurrentPage with the size from getCheckHasMoreDataSize. The
        // response's result is then passed through RxUtils.createObservable before it reaches
        // onPageNext.
        dataRepo.fetchMainMessages(SimpleRequestPage(BaseRequestPage(getCurrentPage(), getCheckHasMoreDataSize())))
            .concatMap { RxUtils.createObservable(it.data?.result) }
            .compose(RxUtils.schedulersTransformer())
            .subscribe(
                { onPageNext(it, fp.needShowLoadingPage) },
                { onPageError(it, fp.needShowLoadingPage) },
                {},
                object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Runs as the request is subscribed, so the loading state shows before any
                        // result or error. The container ties the subscription to
                        // compositeDisposable.
                        onPageLoading(fp.needShowLoadingPage)
                    }
                }
            )
    }
}
