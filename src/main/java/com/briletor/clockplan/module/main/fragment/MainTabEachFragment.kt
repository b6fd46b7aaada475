/*
 * Shows a week-strip calendar above a paged list of plans for the selected day, and reloads that
 * list whenever the selected date or global app state changes. Each reload calls
 * viewmodel.fetchListOne with the millisecond timestamp of the calendar's checked date. The base
 * page class then delivers rows to pageLoadingSuccess, which replaces the list, or to
 * pageLoadMoreSuccess, which appends to it. Tapping a row either opens the plan's detail screen
 * or, when the plan has expired, shows a dialog that depends on whether the current user owns the
 * plan.
 */
package com.briletor.clockplan.module.main.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kingja.loadsir.callback.Callback
import com.necer.enumeration.CalendarState
import com.necer.enumeration.CheckModel
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.eventbus.RxBus
import com.briletor.base.utils.getGlobalDimen
import com.briletor.clockplan.R
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.databinding.FragmentMainTabEachBinding
import com.briletor.clockplan.module.loadsir.EmptyCallbackAlignTop
import com.briletor.clockplan.module.loadsir.ErrorCallbackAlignTop
import com.briletor.clockplan.module.loadsir.LoadingCallbackAlignTop
import com.briletor.clockplan.module.main.activity.MainActivity
import com.briletor.clockplan.module.main.adapter.MainPlanAdapter
import com.briletor.clockplan.module.main.dialog.DialogConfirm
import com.briletor.clockplan.module.main.viewmodel.MainTabEachViewModel
import com.briletor.clockplan.module.plan.activity.PlanDetailActivity
import com.briletor.clockplan.module.plan.dialog.DialogChooseTiming
import com.briletor.clockplan.module.smartrefresh.CustomBRVAHLoadmoreView
import com.briletor.clockplan.page.BasePageFragment
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.event.GlobalCheckInEvent
import com.briletor.clockplan.repo.event.GlobalPlanChangeEvent
import com.briletor.clockplan.repo.event.GlobalUserChangeEvent
import com.briletor.clockplan.repo.event.GlobalVipChangeEvent
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.utils.calender.PlanCalenderPrinter
import com.briletor.clockplan.utils.time.TimeUtil
import java.util.Calendar

/**
 * The generic arguments fix the page data as a mutable list of PlanBean and the fetch parameter as
 * a Long, which every call here fills with the checked date in epoch milliseconds.
 */
class MainTabEachFragment : BasePageFragment<MainTabEachViewModel, FragmentMainTabEachBinding, MutableList<PlanBean>, Long>() {

    /**
     * The adapter is built lazily and only once, so the click listener and placeholder header
     * below are attached a single time even if lazyLoad runs again.
     */
    private val planAdapter: MainPlanAdapter by lazy {
        MainPlanAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)

                // Only plans that have not expired open the detail screen; expired ones fall
                // through to a dialog instead.
                if (!item.is_expired) {
                    Bundle().apply {
                        // The plan id travels to the detail screen in the bundle under this key.
                        putString("extra_params_key", getItem(position).id)
                        LoginLogic.jump(this@MainTabEachFragment.context, PlanDetailActivity::class.java, this)
                    }
                } else {

                    // A null owner makes the ?. chain pass null, so the owner check is the only
                    // thing choosing between the renew dialog and the plain notice.
                    if (TextUtils.equals(item.owner?.id, LoginLogic.userId())) {
                        // The owner sees a two-button dialog: cancel just closes it, and the done
                        // button offers a renewal.
                        DialogConfirm.Builder()
                            .maxWidth(0.765f)
                            .content(
                                getString(R.string.plan_list_vip_expired_owner_hint),
                                Gravity.CENTER,
                                R.dimen.dp_14,
                                R.color.black
                            )
                            .cancel(getString(R.string.cancel))
                            .done(
                                getString(R.string.usercenter_vip_renew),
                                icon = R.mipmap.icon_vip_tag,
                                iconPadding = getGlobalDimen(R.dimen.dp_5).toInt(),
                                showIcon = true
                            )
                            .show(parentFragmentManager, {
                                // The dialog is dismissed before leaving the screen;
                                // dismissAllowingStateLoss avoids the exception a normal dismiss
                                // throws after state has been saved.
                                it.dismissAllowingStateLoss()

                                // The three fixed strings are handed to the VIP flow unchanged.
                                LoginLogic.jumpVip(
                                    this@MainTabEachFragment.context,
                                    "main_plans_expired_in",
                                    "main_plans_expired_start",
                                    "main_plans_expired_complete"
                                )
                            }, {
                                it.dismissAllowingStateLoss()
                            })
                    } else {
                        // Anyone other than the owner gets a one-button notice whose only action
                        // closes it.
                        DialogConfirm.Builder()
                            .content(
                                getString(R.string.plan_list_vip_expired_party_hint),
                                textSize = R.dimen.dp_14,
                                textColor = R.color.text_black
                            )
                            .cancel(getString(R.string.sure), background = R.drawable.selector_bgaeef60_rounded)
                            .maxWidth(0.765f)
                            .show(parentFragmentManager, cancelFunc = {
                                it.dismissAllowingStateLoss()
                            })
                    }
                }
            }

            //顶部加个占位的item
            ViewGroup.LayoutParams(1, getGlobalDimen(R.dimen.dp_30).toInt()).let { params ->
                setHeaderView(View(this@MainTabEachFragment.context).apply {
                    // The header is a blank view 1 px wide and dp_30 tall.
                    layoutParams = params
                })
            }
        }
    }

    /**
     * isFirst is ignored, so the layout manager, adapter and first fetch are redone on every lazy
     * load.
     */
    override fun lazyLoad(isFirst: Boolean) {
        databinding.recyclerview.layoutManager = LinearLayoutManager(context)
        databinding.recyclerview.adapter = planAdapter

        // The load-more footer is sized to the host's bottom container height only when the footer
        // is the custom view and the host is MainActivity.
        if (planAdapter.loadMoreModule.loadMoreView is CustomBRVAHLoadmoreView && context is MainActivity) {
            (planAdapter.loadMoreModule.loadMoreView as CustomBRVAHLoadmoreView).setFooterViewSize((context as MainActivity).provideBottomContainerHeight().toInt())
        }

        // The first fetch uses the first checked date; with no checked date it falls back to 0L.
        viewmodel.fetchListOne(FPS(true, databinding.calender.currPagerCheckDateList?.firstOrNull()?.toDate()?.time ?: 0L))
    }

    /**
     * A VIP change, a user change or a check-in each reload the first page for the currently
     * checked date, and each of these streams has an empty error handler.
     */
    override fun initViewObservable() {
        super.initViewObservable()

        addDispose(RxBus.getDefault()
            .toObservable(GlobalVipChangeEvent::class.java)
            .subscribe({
                viewmodel.fetchListOne(FPS(true, getPageFetchParamS()))
            }, {

            }))

        addDispose(RxBus.getDefault()
            .toObservable(GlobalUserChangeEvent::class.java)
            .subscribe({
                viewmodel.fetchListOne(FPS(true, getPageFetchParamS()))
            }, {

            }))

        addDispose(RxBus.getDefault()
            .toObservable(GlobalCheckInEvent::class.java)
            .subscribe({
                viewmodel.fetchListOne(FPS(true, getPageFetchParamS()))
            }, {

            }))
    }

    /**
     * A global plan change reloads the first page in the same way and logs the plan that came with
     * the event.
     */
    override fun initViewListener() {
        super.initViewListener()

        addDispose(RxBus.getDefault()
            .toObservable(GlobalPlanChangeEvent::class.java)
            .subscribe({
                viewmodel.fetchListOne(FPS(true, getPageFetchParamS()))
                Logger.wtf("首页互相关爱接收全局计划删除事件成功:%s", it.planBean)
            }, {
                Logger.wtf("首页互相关爱接收全局计划删除事件失败:%s", it.message)
            }))

        // Tapping the date hint opens a time picker preset to the checked date, with 0L when the
        // list is null.
        ViewAdapter.onClickCommand(databinding.dateHint, BindingCommand({
            DialogChooseTiming().show(
                parentFragmentManager,
                true, true, false, false, false,
                databinding.calender.currPagerCheckDateList?.get(0)?.toDate()?.time ?: 0L, 2000, 100
            ) { dialogChooseTiming, _, time ->
                dialogChooseTiming.dismissAllowingStateLoss()
                // The calendar jumps with a yyyy-MM-dd string, so the picked milliseconds are
                // formatted first; for example, noon on 5 March 2024 becomes "2024-03-05".
                this@MainTabEachFragment.databinding.calender.jumpDate(TimeUtil.millsToTime(time.mills, "yyyy-MM-dd"))
                // The fetch uses the picked milliseconds directly instead of reading the calendar
                // back.
                this@MainTabEachFragment.viewmodel.fetchListOne(FPS(true, time.mills))
            }
        }), false)
    }

    /**
     * Used by every refresh: the first checked date on the calendar's current page in
     * milliseconds, or 0L when that list is null.
     */
    override fun getPageFetchParamS(): Long {
        return databinding.calender.currPagerCheckDateList?.get(0)?.toDate()?.time ?: 0L
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

        // The custom painter, week view and single default-checked mode must be set before the
        // listener and the jump below.
        databinding.calender.calendarPainter = PlanCalenderPrinter(context, databinding.calender)
        databinding.calender.calendarState = CalendarState.WEEK
        databinding.calender.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED)
        // When the checked date is non-null, the header text and the list both update; the fetch
        // reads its date back through getPageFetchParamS rather than taking the argument.
        databinding.calender.setOnCalendarChangedListener { dateTime, localDate, checkType, date, dateType ->
            date?.let {
                refreshDateHint(it.toDate().time)
                viewmodel.fetchListOne(FPS(true, getPageFetchParamS()))
            }
        }

        // Starting the calendar on today gives the first page a checked date.
        databinding.calender.jumpDate(TimeUtil.millsToTime(Calendar.getInstance().timeInMillis, "yyyy-MM-dd"))
    }

    private fun refreshDateHint(date: Long) {
        // The hint shows the date using the pattern from the year-month string resource.
        databinding.dateHint.text = TimeUtil.millsToTime(date, getString(R.string.nice_time_format_yearmonth))
    }

    /**
     * One SmartRefreshLayout serves both as the loading-state container and as the pull-to-refresh
     * layout.
     */
    override fun getPageLoadContainer(): SmartRefreshLayout = databinding.smartrefresh

    override fun getRefreshLayout(): SmartRefreshLayout = databinding.smartrefresh

    override fun getLoadmoreModule(): BaseLoadMoreModule? = planAdapter.loadMoreModule

    /**
     * A first-page result replaces the adapter's whole list.
     */
    override fun pageLoadingSuccess(success: String?, data: MutableList<PlanBean>?, needShowLoadingPage: Boolean, hasMoreData: Boolean) {
        super.pageLoadingSuccess(success, data, needShowLoadingPage, hasMoreData)

        planAdapter.setNewInstance(data)
    }

    override fun pageLoadMoreSuccess(loading: String?, data: MutableList<PlanBean>?, needShowLoadingPage: Boolean, hasMoreData: Boolean) {
        super.pageLoadMoreSuccess(loading, data, needShowLoadingPage, hasMoreData)

        // A load-more result is appended, and a null result leaves the list unchanged.
        data?.let {
            planAdapter.addData(it)
        }
    }

    /**
     * The empty, error and loading pages all use the top-aligned callback variants.
     */
    override fun emptyRefer(): Class<out Callback> = EmptyCallbackAlignTop::class.java

    override fun errorRefer(): Class<out Callback> = ErrorCallbackAlignTop::class.java

    override fun loadingRefer(): Class<out Callback> = LoadingCallbackAlignTop::class.java
}
