/*
 * Loads one page of plans at a time for a given date, keeps every loaded page in one list, and
 * fetches per-day plan counts for the month. fetchApiData requests the page, sorts it by schedule
 * time, appends it to datas and then recomputes two display fields across all accumulated items.
 * On the first page it also calls fetchPlanMonthCount, which publishes a day-to-count map through
 * observeMonthCountMap. Both requests register their subscriptions with compositeDisposable.
 */
package com.briletor.clockplan.module.main.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.page.BasePageViewModel
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.repo.http.beans.request.BaseRequestPage
import com.briletor.clockplan.repo.http.beans.request.MainPlanRequestPage
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import org.joda.time.LocalDate
import java.util.Date
import java.util.HashMap

class MainTabEachViewModel(application: Application) :
    BasePageViewModel<Long, MutableList<PlanBean>>(application) {
    //每月有日程的数量
    var observeMonthCountMap = ObservableField<MutableMap<LocalDate, Int>?>()
    /**
     * Holds the items of every page loaded so far; it is cleared only when the first page is
     * requested.
     */
    var datas = mutableListOf<PlanBean>()
    override fun fetchApiData(fp: FPS<Long>) {
        //如果是第一页,那么获取月计划数量
        if (isFirstPage) {
            // Clearing here keeps a refresh from appending to stale items before the month counts
            // are reloaded.
            datas.clear()
            fetchPlanMonthCount(fp.f ?: 0)
        }
        dataRepo
            .fetchPlanPage(
                MainPlanRequestPage(
                    BaseRequestPage(
                        getCurrentPage(),
                        getCheckHasMoreDataSize()
                    ), fp.f ?: 0
                )
            )
            .concatMap {
                RxUtils.createObservable(it.data?.result?.toMutableList())
            }
            .concatMap { list ->
                if (list.size > 1) { //排序
                    // The sort key is date plus time, with a missing value counted as 0: date 1000
                    // and time 30 give key 1030.
                    list.sortWith(Comparator { o1, o2 ->
                        ((o1.schedule?.date ?: 0L) + (o1.schedule?.time ?: 0L)).compareTo(
                            (o2.schedule?.date ?: 0L) + (o2.schedule?.time ?: 0L)
                        )
                    })
                }
                datas.addAll(list)
                //上一个日程的时间
                var resetTime: Long = 0
                //过滤重复的时间
                datas.forEach {
                    it.schedule?.apply {
                        val scheduleTime = (date ?: 0L) + (time ?: 0L)
                        if (resetTime == scheduleTime) {
                            it.schedule = null
                        } else resetTime = scheduleTime
                    }
                }
                //将最后一个非null的item时间之前的所有item的显示时间轴标志置为true
                //其余置为false
                datas.lastOrNull { it.schedule != null }.apply {
                    // With no remaining schedule the receiver is null, so index is -1 and every
                    // flag becomes false. With index 3, items 0 to 2 become true.
                    val index = datas.indexOf(this)
                    datas.forEachIndexed { i, planBean ->
                        planBean.needShowTimeline = i < index
                    }
                }
                // Only the current page is emitted downstream; datas keeps the full list.
                RxUtils.createObservable(list)
            }
            .compose(RxUtils.schedulersTransformer())
            .subscribe(Consumer {
                onPageNext(it, fp.needShowLoadingPage)
            }, Consumer {
                onPageError(it, fp.needShowLoadingPage)
            }, Action { }, object :
                RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The loading state is reported as soon as the request is subscribed.
                    onPageLoading(fp.needShowLoadingPage)
                }
            })
    }

    /**
     *  获取'当月'所有日程数目
     */
    fun fetchPlanMonthCount(date: Long) {
        dataRepo
            .fetchPlanMonthCount(date)
            .concatMap {
                // Each day value is read as milliseconds and reduced to a LocalDate, so a later
                // entry for the same day overwrites an earlier one.
                val tempMap = HashMap<LocalDate, Int>()
                it.data?.forEach { bean ->
                    val localDate = LocalDate.fromDateFields(Date(bean.day))
                    tempMap[localDate] = bean.count
                }
                observeMonthCountMap.set(tempMap)
                RxUtils.createObservable(it)
            }
            .compose(RxUtils.schedulersTransformer())
            .subscribe(Consumer {

            }, Consumer {
            }, Action { }, object :
                RxJava3BaseCompositeDisposeContainer(compositeDisposable) {

            })
    }
}
