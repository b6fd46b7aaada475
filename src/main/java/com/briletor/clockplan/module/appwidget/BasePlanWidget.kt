/*
 * Refreshes plan app widgets: it loads each widget's cache entry, fetches plan data for that
 * widget's user, writes the result back to the cache and redraws the widget. onUpdate disposes
 * earlier subscriptions and then runs the batch refresh. Each subscription's disposable goes into
 * the top-level fetcherDispose list, which onDisabled disposes and empties. Widgets with no cache
 * entry get a PLAN entry with no user or plan, which is saved and drawn before any network call.
 */
package com.briletor.clockplan.module.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import com.orhanobut.logger.Logger
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.exception.ResponseThrowable
import com.briletor.base.http.ExceptionHandle
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.repo.http.beans.request.ReportPlanWidgets
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Top-level, so one list is shared by every subclass and widget type in the process; disposing it
 * from one provider also cancels fetches started by another.
 */
var fetcherDispose = mutableListOf<Disposable>()

abstract class BasePlanWidget : BaseAppwidgetProvider<AppWidgetCacheBean>() {

    companion object {
        const val TAG = "BasePlanWidget"
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // Cancels in-flight refreshes so none of them writes the cache or redraws after the
        // provider is disabled.
        fetcherDispose.forEach { it.dispose() }
        fetcherDispose.clear()
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        //批量更新
        appWidgetIds.takeIf { it.isNotEmpty() }?.let {
            // Disposes and empties the shared list before the batch subscription adds its own disposable.
            fetcherDispose.forEach { d -> d.dispose() }
            fetcherDispose.clear()
            // Only non-empty id arrays reach the batch refresh.
            refreshEnternalBatch(context, appWidgetManager, it)
        }
    }

    // Single-widget form of the batch flow: one cache lookup, one fetchWidgetPlan call for the
    // cached user id, then a cache write and a redraw.
    private fun refreshEnternal(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: Int
    ) {
        Logger.wtf("${TAG}__${getAppWidgetTypeEnternal()}_onUpdate==>${appWidgetIds}")
        val repository = Injection.provideDemoRepository()
        Observable
            .create<AppWidgetCacheBean> {
                val cache = repository.getAllAppWidgetCache()
                // A null cache list and a missing id both lead to the placeholder branch.
                val bean = cache?.firstOrNull { it.widgetId == appWidgetIds }
                if (bean != null) {
                    it.onNext(bean)
                    it.onComplete()
                } else {
                    val temp = AppWidgetCacheBean(
                        appWidgetIds,
                        null,
                        null,
                        AppWidgetCacheType.PLAN
                    )
                    // The placeholder is stored and drawn before the fetch, so the widget shows
                    // something even if the request fails.
                    repository.updateAppWidgetCache(temp)

                    updateAppWidgetEnternal(context, appWidgetManager, temp)

                    it.onNext(temp)
                    it.onComplete()
                }
            }
            .concatMap { cacheWidget ->
                repository.fetchWidgetPlan(cacheWidget.userId?.id ?: "").concatMap {
                    Logger.wtf("${TAG}_${getAppWidgetTypeEnternal()}_获取计划小组件成功:${it}")
                    // A widget with no user still calls fetchWidgetPlan, passing an empty string
                    // as the id; on success the response data replaces the plan.
                    cacheWidget.plan = it.data
                    RxUtils.createObservable(cacheWidget)
                }.onErrorResumeNext {
                    // Only a ResponseThrowable whose code ExceptionHandle.isEmpty accepts clears
                    // the plan. Other errors keep the cached plan. Either way the stream carries
                    // on with the widget, so fetch errors never reach the error callback.
                    if (it is ResponseThrowable && ExceptionHandle.isEmpty(it.code)) {
                        Logger.wtf("${TAG}_${getAppWidgetTypeEnternal()}_获取计划小组件空:${it}")
                        cacheWidget.plan = null
                    } else {
                        Logger.wtf("${TAG}_${getAppWidgetTypeEnternal()}_获取计划小组件失败:${it}")
                    }
                    RxUtils.createObservable(cacheWidget)
                }
            }
            .concatMap {
                //插入缓存&提交更新
                repository.updateAppWidgetCache(it)

                // New widgets are drawn a second time here, with the fetched result.
                updateAppWidgetEnternal(context, appWidgetManager, it)

                //返回缓存
                RxUtils.createObservable(it)
            }
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                Logger.wtf("${TAG}_${getAppWidgetTypeEnternal()}_更新计划小组件:${it}")
            }, {
                Logger.wtf("${TAG}_${getAppWidgetTypeEnternal()}_更新计划小组件失败:${it.message}")
            }, {

            }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {

                // The disposable is also added to the shared list, so onUpdate and onDisabled can
                // cancel it.
                override fun onSubscribe(d: Disposable?) {
                    super.onSubscribe(d)
                    if (d != null) {
                        fetcherDispose.add(d)
                    }
                }
            })
    }

    // Builds one map keyed by widget id, sends one fetchWidgetsPlan request for all users, then
    // stores and redraws every entry. Example: ids [5, 7], where the cache holds 5 with user "a"
    // and has no 7. The map becomes {5: cached, 7: placeholder}, users is ["a"], and one request
    // is sent.
    fun refreshEnternalBatch(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val repository = Injection.provideDemoRepository()
        Observable.create<MutableMap<Int, AppWidgetCacheBean>> {
            val cacheWidget: MutableMap<Int, AppWidgetCacheBean> = mutableMapOf()
            val cache = repository.getAllAppWidgetCache()
            if (cache != null) {
                appWidgetIds.forEach { id ->
                    val bean = cache.firstOrNull { it.widgetId == id }
                    if (bean != null) {
                        cacheWidget[id] = bean
                    } else {
                        val temp = AppWidgetCacheBean(
                            id,
                            null,
                            null,
                            AppWidgetCacheType.PLAN
                        )
                        repository.updateAppWidgetCache(temp)
                        updateAppWidgetEnternal(context, appWidgetManager, temp)

                        cacheWidget[id] = temp
                    }
                }
            } else {
                // With no cache list at all, every id gets a placeholder that is stored and drawn.
                appWidgetIds.forEach { id ->
                    val bean =
                        AppWidgetCacheBean(id, null, null, AppWidgetCacheType.PLAN)
                    repository.updateAppWidgetCache(bean)
                    updateAppWidgetEnternal(context, appWidgetManager, bean)
                    cacheWidget[id] = bean
                }
            }
            it.onNext(cacheWidget)
            it.onComplete()
        }
            .concatMap { cacheWidget ->
                val users = mutableListOf<String>()
                // Two widgets with the same user add that id twice; both then read the same plan
                // from the response map.
                cacheWidget.forEach { item ->
                    item.value.userId?.id?.let { u -> users.add(u) }
                }
                // With no users the network step is skipped, but the entries are still stored and
                // redrawn below.
                if (users.isNotEmpty()) {
                    repository.fetchWidgetsPlan(ReportPlanWidgets(users))
                        .concatMap {
                            Logger.wtf("${TAG}_${getAppWidgetTypeEnternal()}_获取计划小组件成功:${it}")
                            // If data is not a Map, the cast gives null and every widget with a
                            // user gets a null plan; users absent from the map also get null.
                            val plans = it.data as? Map<String?, PlanBean?>?
                            cacheWidget.values.filter { u -> u.userId != null }
                                .forEach { u ->
                                    u.plan = plans?.get(u.userId?.id)
                                }
                            RxUtils.createObservable(cacheWidget)
                        }.onErrorResumeNext {
                            // An empty-code response clears plans only for widgets that have a
                            // user; other errors keep the cached plans.
                            if (it is ResponseThrowable && ExceptionHandle.isEmpty(it.code)) {
                                Logger.wtf("${TAG}_${getAppWidgetTypeEnternal()}_获取计划小组件空:${it}")
                                cacheWidget.values.filter { u -> u.userId != null }
                                    .forEach { u ->
                                        u.plan = null
                                    }
                            } else {
                                Logger.wtf("${TAG}_${getAppWidgetTypeEnternal()}_获取计划小组件失败:${it}")
                            }
                            RxUtils.createObservable(cacheWidget)
                        }
                } else {
                    RxUtils.createObservable(cacheWidget)
                }
            }
            .concatMap {
                //插入缓存&提交更新
                it.forEach { u ->
                    repository.updateAppWidgetCache(u.value)
                    // Every widget in the batch is stored and redrawn, including placeholders
                    // already drawn in the first step.
                    updateAppWidgetEnternal(context, appWidgetManager, u.value)
                }
                //返回缓存集合
                RxUtils.createObservable(it)
            }
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                Logger.wtf("刷新小组件成功:${it}")
            }, {
                // Only errors from the cache or the redraw steps arrive here, since fetch errors
                // were turned back into values above.
                it.printStackTrace()
                Logger.wtf("刷新小组件失败:${it.message}")
            }, {

            }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {

                // Same registration as the single-widget path, so the next onUpdate or onDisabled
                // can cancel this batch.
                override fun onSubscribe(d: Disposable?) {
                    super.onSubscribe(d)
                    if (d != null) {
                        fetcherDispose.add(d)
                    }
                }
            })
    }
}
