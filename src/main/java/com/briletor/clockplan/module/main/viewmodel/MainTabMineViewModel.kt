/*
 * Loads all of the user's plans as one page and, with the first page, the current month's plan
 * count per day. fetchApiData drives the list through the BasePageViewModel callbacks, while
 * fetchPlanMonthCount fills observeMonthCountMap keyed by calendar day.
 */
package com.briletor.clockplan.module.main.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.page.BasePageViewModel
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.beans.PlanBean
import io.reactivex.rxjava3.disposables.Disposable
import org.joda.time.LocalDate
import java.util.Date

/**
 * 我的: all plans of the user (one page) and the current month's plan count per day.
 */
class MainTabMineViewModel(application: Application) :
    BasePageViewModel<Void?, List<PlanBean>>(application) {

    val observeMonthCountMap = ObservableField<Map<LocalDate, Int>>()

    override fun fetchApiData(fp: FPS<Void?>) {
        // The month is taken from the current time in milliseconds.
        if (isFirstPage) fetchPlanMonthCount(System.currentTimeMillis())
        dataRepo.fetchMinePlans()
            .concatMap { RxUtils.createObservable(it.data) }
            .compose(RxUtils.schedulersTransformer())
            .subscribe(
                { onPageNext(it, fp.needShowLoadingPage, false) },
                { onPageError(it, fp.needShowLoadingPage) },
                {},
                object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        onPageLoading(fp.needShowLoadingPage)
                    }
                }
            )
    }

    fun fetchPlanMonthCount(date: Long) {
        // Each entry's day, in milliseconds, becomes a LocalDate in the default time zone. If two
        // entries fall on the same day, the later one wins. Null data gives an empty map, and
        // errors leave the map as it was.
        addDispose(dataRepo.fetchPlanMonthCount(date)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ res ->
                observeMonthCountMap.set(res.data?.associate { LocalDate.fromDateFields(Date(it.day)) to it.count } ?: emptyMap())
            }, {}))
    }
}
