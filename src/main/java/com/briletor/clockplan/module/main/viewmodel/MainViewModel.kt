package com.briletor.clockplan.module.main.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import com.briletor.base.eventbus.RxBus
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.module.scheme.SchemeBindFormatBean
import com.briletor.clockplan.repo.event.GlobalMessageUnreadCountEvent
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.repo.http.beans.UserBean
import com.briletor.clockplan.repo.http.beans.VersionBean

/**
 * 主页: 版本检查, 未读消息角标, 邀请链接的用户, 打卡提醒的计划
 */
class MainViewModel(application: Application) : BaseAuthViewModel(application) {

    /**
     * Badge on the messages tab: shown while any message is unread.
     */
    val observeUnread = ObservableBoolean(false)

    init {
        // Whoever fetches the counts posts them (this view model, the messages tab), the badge follows.
        addDispose(RxBus.getDefault().toObservable(GlobalMessageUnreadCountEvent::class.java)
            .subscribe({ observeUnread.set(it.unreadCountBean.total > 0) }, {}))
    }

    /**
     * Silent check on start: only a newer version reaches call; errors (already latest) are dropped.
     */
    fun versionCheck(call: (VersionBean) -> Unit) {
        addDispose(dataRepo.versionUpdate(false)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ call.invoke(it) }, {}))
    }

    fun fetchUnReadMsg() {
        addDispose(dataRepo.fetchUnReadMsg()
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ res ->
                res.data?.let { RxBus.getDefault().post(GlobalMessageUnreadCountEvent(it)) }
            }, {}))
    }

    /**
     * The user behind an invite link's code, for the add-contact dialog.
     */
    fun fetchContactNew(bean: SchemeBindFormatBean, call: (UserBean) -> Unit) {
        val code = bean.code ?: return
        addDispose(dataRepo.fetchUserInfoByUid(code)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ res -> res.data?.let(call) }, { showErrorMsg(getErrorMsg(it)) }))
    }

    fun fetchPlanDetail(planId: String, call: (PlanBean) -> Unit) {
        addDispose(dataRepo.fetchPlanDetail(planId)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ res -> res.data?.let(call) }, { showErrorMsg(getErrorMsg(it)) }))
    }
}
