/*
 * Drives the plan detail page: it loads the plan together with its bullet chats, pages through the
 * plan's check-ins, and sends or deletes comments, bullet chats, check-ins and the plan itself.
 * planObserve holds the loaded plan, and most other calls read its id, so fetchPlanDetail must
 * succeed before sendBulletChat, delAttendance or delPlan can act on a real plan. Every request is
 * registered with compositeDisposable through RxJava3BaseCompositeDisposeContainer. Most requests
 * show a loading state when subscribed and dismiss it on success or failure. After a check-in or
 * plan is deleted, a GlobalPlanChangeEvent is posted on RxBus.
 */
package com.briletor.clockplan.module.plan.viewmodel

import android.app.Application
import android.graphics.Color
import android.text.TextUtils

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.eventbus.RxBus
import com.briletor.base.exception.ResponseThrowable
import com.briletor.base.http.ExceptionHandle
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.module.main.dialog.DialogConfirm
import com.briletor.clockplan.page.BasePageViewModel
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.event.GlobalPlanChangeEvent
import com.briletor.clockplan.repo.event.PlanChangeType
import com.briletor.clockplan.repo.http.beans.BulletChatBean
import com.briletor.clockplan.repo.http.beans.CheckInBean
import com.briletor.clockplan.repo.http.beans.CommentBean
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.repo.http.beans.PlanCommentType
import com.briletor.clockplan.widget.barrage.Barrage

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The page key is the plan id as a String, and each page is a list of CheckInBean, which
 * fetchApiData loads.
 */
class PlanDetailViewModel(application: Application) :
    BasePageViewModel<String, List<CheckInBean>>(application) {

    /**
     * 页面数据
     */
    val planObserve: ObservableField<PlanBean> = ObservableField()
    /**
     * Placeholder image resource for avatars; planplaceholder below uses the same default user
     * icon.
     */
    val avatarplaceholder: ObservableInt = ObservableInt(R.mipmap.icon_user_default)
    val planplaceholder: ObservableInt = ObservableInt(R.mipmap.icon_user_default)
    /**
     * Input text shared by sendAttendanceComment and sendBulletChat; both read it and clear it to
     * null on success.
     */
    val observeCommentInput: ObservableField<String> = ObservableField()

    /**
     * 页面按钮状态
     */
    val editable: ObservableBoolean = ObservableBoolean(false)
    /**
     * Cleared by fetchApiData when the loaded check-ins include one owned by the current user, and
     * set to true again if that request fails.
     */
    val checkInEnable: ObservableBoolean = ObservableBoolean(false)
    /**
     * Set by fetchPlanDetail: true only when the current user is among the plan's users.
     */
    val checkInVisible: ObservableBoolean = ObservableBoolean(false)

    /**
     * 请求
     */
    fun fetchPlanDetail(
        id: String,
        dataUnit: (PlanBulletConcat) -> Unit = {},
        errorUnit: (e: Throwable) -> Unit = {},
        emptyUnit: (e: Throwable) -> Unit = {},
        loadingUnit: () -> Unit = {}
    ) {
        // zip pairs the first plan detail with the first bullet chat list, so the combiner runs
        // only after both requests have emitted.
        Observable.zip(
            dataRepo
                .fetchPlanDetail(id)
                .concatMap {
                    // Unwraps the response envelope so that only the PlanBean goes into zip.
                    return@concatMap RxUtils.createObservable(it.data)
                },
            dataRepo
                .fetchPlanBulletChats(id)
                .concatMap {
                    return@concatMap RxUtils.createObservable(it.data)
                }
                .onErrorResumeNext {
                    // A failed bullet chat request becomes an empty list, so the plan detail still
                    // loads without bullet chats.
                    return@onErrorResumeNext RxUtils.createObservable(arrayListOf<BulletChatBean>())
                },
            { planbean: PlanBean, bulletchats: List<BulletChatBean> ->
                planbean.comments = bulletchats
                // Page state is written inside the combiner, before the expiry check in onNext, so
                // an expired plan is still stored in planObserve.
                planObserve.set(planbean)
                editable.set(true)
                // A null users list counts as not joined. For example, with users [a, b] and a
                // current user id of b, check-in becomes visible.
                checkInVisible.set(planbean.users?.any {
                    TextUtils.equals(it.id, LoginLogic.userId())
                } ?: false)
                // Each bullet chat becomes a black Barrage that carries its bean, one barrage per
                // chat in list order.
                val barrages = arrayListOf<Barrage<BulletChatBean>>().apply {
                    bulletchats.forEach {
                        add(
                            Barrage<BulletChatBean>(
                                it.content,
                                Color.BLACK,
                                true,
                                it
                            )
                        )
                    }
                }
                return@zip PlanBulletConcat(planbean, barrages)
            })
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ t ->
                if (t.planBean.is_expired) {
                    showErrorMsg(getGlobalString(R.string.plan_list_vip_expired_party_hint))
                    finish()
                } else {
                    dataUnit(t)
                }
            }, { e ->
                if (e is ResponseThrowable) {
                    // Only ResponseThrowable codes that ExceptionHandle reports as empty reach
                    // emptyUnit; every other failure goes to errorUnit.
                    if (ExceptionHandle.isEmpty(e.code)) {
                        emptyUnit(e)
                    } else {
                        errorUnit(e)
                    }
                } else {
                    errorUnit(e)
                }
            }, {
            }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // loadingUnit runs at subscription, after super has registered the disposable.
                    loadingUnit()
                }
            })
    }

    /**
     * 请求
     */
    override fun fetchApiData(fp: FPS<String>) {
        // fp.f carries the plan id, and a null id is sent as an empty string.
        dataRepo
            .fetchPlanAttendances(fp.f ?: "")
            .concatMap {
                // The id comes from observeUser, while checkInVisible uses LoginLogic.userId().
                val one = observeUser.get()?.id
                // The button is disabled if any check-in on this page belongs to the user. For
                // example, with owners [u2, u1] and a user id of u1, any is true, so it is
                // disabled. A null user id or null data leaves it enabled.
                checkInEnable.set(!(it.data?.any {
                    one != null && one == it.owner?.id
                } ?: false))
                return@concatMap RxUtils.createObservable(it.data)
            }
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ t ->
                onPageNext(t, fp.needShowLoadingPage)
            }, { e ->
                checkInEnable.set(true)
                // On failure the button is enabled again before the page error state is shown.
                onPageError(e, fp.needShowLoadingPage)
            }, {
            }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    onPageLoading(fp.needShowLoadingPage)
                }
            })
    }

    /**
     * 发送打卡评论
     */
    fun sendAttendanceComment(attendance: CheckInBean?, doneCall: (CommentBean) -> Unit) {
        // Empty input shows the comment hint and sends no request.
        val content = observeCommentInput.get()
        if (content.isNullOrEmpty()) {
            showErrorMsg(getGlobalString(R.string.plan_detail_attendancecomment_require_hint))
            return
        }
        // A null attendance or one with an empty id shows error_data instead.
        attendance
            ?.takeIf { it.id.isNotEmpty() }
            ?.let { attendance_safe ->
                dataRepo
                    .createPlanAttendanceComment(
                        attendance_safe.id,
                        PlanCommentType.TEXT,
                        content!!
                    )
                    .concatMap {
                        return@concatMap RxUtils.createObservable(it.data)
                    }
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe({ t ->
                        dismissLoading()
                        (attendance_safe.comments as MutableList<CommentBean>?)?.apply {
                            add(0, t)
                        } ?: run {
                            attendance_safe.comments = arrayListOf()
                            (attendance_safe.comments as MutableList<CommentBean>).add(0, t)
                        }
                        // The input is cleared only on success, so the text stays after a failure.
                        observeCommentInput.set(null)
                        doneCall(t)
                    }, { e ->
                        dismissLoading()
                        showErrorMsg(getErrorMsg(e))
                    }, {
                    }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            showLoading()
                        }
                    })
            } ?: run {
            showErrorMsg(getGlobalString(R.string.error_data))
        }
    }

    /**
     * 发送弹幕
     */
    fun sendBulletChat(doneCall: (Barrage<BulletChatBean>) -> Unit) {
        val content = observeCommentInput.get()
        if (content.isNullOrEmpty()) {
            showErrorMsg(getGlobalString(R.string.plan_detail_bulletchat_require_hint))
            return
        }
        // The text is kept so the barrage shows what was typed, whatever the response holds.
        val text = content!!
        dataRepo
            .createPlanBulletChat(
                planObserve.get()?.id ?: "",
                PlanCommentType.TEXT,
                content
            )
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ t ->
                t.data?.let {
                    (planObserve.get()?.comments as MutableList<BulletChatBean>?)?.add(it)
                }
                dismissLoading()
                showErrorMsg(t.message)
                observeCommentInput.set(null)
                // The barrage's bean is t.data, which may be null.
                doneCall(Barrage<BulletChatBean>(text, Color.BLACK, true, t.data))
            }, { e ->
                dismissLoading()
                showErrorMsg(getErrorMsg(e))
            }, {
            }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    showLoading()
                }
            })
    }

    /**
     * 删除打卡信息
     */
    fun delAttendance(checkInBean: CheckInBean, dialogConfirm: DialogConfirm) {
        dataRepo
            .removePlanAttendance(checkInBean.id)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ t ->
                showErrorMsg(t.message)
                dismissLoading()
                dialogConfirm.dismissAllowingStateLoss()
                // After a deletion, the first attendance page is reloaded with a loading page, the
                // plan detail is refetched, and other screens are told the plan changed.
                fetchListOne(FPS(true, planObserve.get()?.id))
                planObserve.get()?.let {
                    fetchPlanDetail(it.id)
                    RxBus.getDefault().post(GlobalPlanChangeEvent(it, PlanChangeType.CHANGE))
                }
            }, { e ->
                showErrorMsg(getErrorMsg(e))
                // Only the message and loading state change on failure; the confirm dialog stays
                // open.
                dismissLoading()
            }, {
            }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    showLoading()
                }
            })
    }

    /**
     * 删除打卡评论
     */
    fun delAttendanceComment(checkInBean: CommentBean, doneCall: () -> Unit) {
        dataRepo
            .removePlanAttendanceComment(checkInBean.id)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ t ->
                showErrorMsg(t.message)
                dismissLoading()
                // Only the server-side comment is removed here; doneCall is where the caller
                // updates its own lists.
                doneCall()
            }, { e ->
                dismissLoading()
                showErrorMsg(getErrorMsg(e))
            }, {
            }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    showLoading()
                }
            })
    }

    /**
     * 删除计划
     */
    fun delPlan() {
        // With no loaded plan, it shows error_data and sends no request.
        planObserve.get()?.let { planBean ->
            dataRepo
                .removePlan(planBean.id)
                .compose(RxUtils.schedulersTransformer())
                .subscribe({ t ->
                    dismissLoading()
                    showErrorMsg(t.message)
                    // REMOVE is posted before finish so that listeners can drop the plan while
                    // this page closes.
                    RxBus.getDefault().post(
                        GlobalPlanChangeEvent(
                            planBean,
                            PlanChangeType.REMOVE
                        )
                    )
                    finish()
                }, { e ->
                    dismissLoading()
                    showErrorMsg(getErrorMsg(e))
                }, {
                }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        showLoading()
                    }
                })
        } ?: run {
            showErrorMsg(getGlobalString(R.string.error_data))
        }
    }

    /**
     * 是否计划拥有者
     */
    fun isOwnPlan(): Boolean {
        // Compares the plan owner's id with the logged-in user id; with no plan loaded, this is
        // true only if userId() is also null.
        return TextUtils.equals(planObserve.get()?.owner?.id, LoginLogic.userId())
    }
}
