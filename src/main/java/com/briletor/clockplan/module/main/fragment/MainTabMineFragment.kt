/*
 * Shows a month calendar with a single date always selected and a year-month hint that follows the
 * selection. Below it sits a plan list paged by BasePageFragment. initData configures the
 * calendar. lazyLoad wires the list, sizes the load-more footer and fetches the first page. The
 * two success callbacks then replace or append adapter data. No refresh layout is supplied, so the
 * RecyclerView itself acts as the page-state container.
 */
package com.briletor.clockplan.module.main.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.necer.enumeration.CalendarState
import com.necer.enumeration.CheckModel
import com.briletor.base.utils.getGlobalDimen
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.FragmentMainTabMineBinding
import com.briletor.clockplan.module.main.activity.MainActivity
import com.briletor.clockplan.module.main.adapter.MainPlanAdapter
import com.briletor.clockplan.module.main.viewmodel.MainTabMineViewModel
import com.briletor.clockplan.module.smartrefresh.CustomBRVAHLoadmoreView
import com.briletor.clockplan.page.BasePageFragment
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.utils.calender.PlanCalenderPrinter
import com.briletor.clockplan.utils.time.TimeUtil

/**
 * 结合 RecyclerView & BRVAH & SmartRefresh 的综合分页列表框架式页面
 */
class MainTabMineFragment : BasePageFragment<MainTabMineViewModel, FragmentMainTabMineBinding, List<PlanBean>, Void?>() {

    /**
     * The header is a blank view 1 px wide and dp_30 tall, so the first plan sits that far below
     * the top. A tap on an item passes the item's string form to showError.
     */
    private val planAdapter: MainPlanAdapter by lazy {
        MainPlanAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                showError("点击" + adapter.getItem(position))
            }
            setHeaderView(View(this@MainTabMineFragment.context).apply {
                layoutParams = ViewGroup.LayoutParams(1, getGlobalDimen(com.briletor.base.R.dimen.dp_30).toInt())
            })
        }
    }

    override fun lazyLoad(isFirst: Boolean) {
        databinding.recyclerview.run {
            layoutManager = LinearLayoutManager(this@MainTabMineFragment.context)
            adapter = planAdapter

            // As in the message tab, the footer grows to the bottom container height only for the
            // custom load-more view hosted in MainActivity.
            val brvahLoadmoreView = planAdapter.loadMoreModule.loadMoreView
            if (brvahLoadmoreView is CustomBRVAHLoadmoreView) {
                if (this@MainTabMineFragment.context is MainActivity) {
                    brvahLoadmoreView.setFooterViewSize((this@MainTabMineFragment.context as MainActivity).provideBottomContainerHeight().toInt())
                }
            }
        }

        // Runs after the adapter is attached, so the first page's callback has a list to fill.
        viewmodel.fetchListOne(FPS(true))
    }

    /**
     * SINGLE_DEFAULT_CHECKED keeps one date selected. Each change converts the chosen local date
     * to epoch millis for refreshDateHint.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        databinding.calender.run {
            setCalendarPainter(PlanCalenderPrinter(this@MainTabMineFragment.context, this))
            setCalendarState(CalendarState.MONTH)
            setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED)
            setOnCalendarChangedListener { _, _, _, localDate, _ ->
                refreshDateHint(localDate.toDate().time)
            }
        }
    }

    /**
     * The format pattern comes from the nice_time_format_yearmonth string resource, so the hint
     * shows year and month only.
     */
    private fun refreshDateHint(date: Long) {
        databinding.dateHint.text = TimeUtil.millsToTime(date, getString(R.string.nice_time_format_yearmonth))
    }

    /**
     * Returning null tells BasePageFragment there is no pull-to-refresh layout on this page.
     */
    override fun getRefreshLayout(): Nothing? = null

    override fun getPageLoadContainer(): RecyclerView = databinding.recyclerview

    override fun getLoadmoreModule(): BaseLoadMoreModule = planAdapter.loadMoreModule

    /**
     * Replaces the adapter data with a copy of the first page; null data leaves the list empty.
     */
    override fun pageLoadingSuccess(success: String?, data: List<PlanBean>?, needShowLoadingPage: Boolean, hasMoreData: Boolean) {
        super.pageLoadingSuccess(success, data, needShowLoadingPage, hasMoreData)
        planAdapter.setNewInstance(data?.toMutableList())
    }

    /**
     * Appends the next page; a null page adds nothing.
     */
    override fun pageLoadMoreSuccess(loading: String?, data: List<PlanBean>?, needShowLoadingPage: Boolean, hasMoreData: Boolean) {
        super.pageLoadMoreSuccess(loading, data, needShowLoadingPage, hasMoreData)
        data?.run {
            planAdapter.addData(this)
        }
    }

}
