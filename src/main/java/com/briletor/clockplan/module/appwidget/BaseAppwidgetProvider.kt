/*
 * Base widget provider, generic over the cache data D that subclasses draw with
 * updateAppWidgetEnternal. Both the custom plan broadcast and the system update action are routed
 * to onUpdate with the id array from the intent extras. Deleting widgets removes their repository
 * cache entries, and disabling the provider clears the whole cache. A lazily created
 * CompositeDisposable lets subclasses track async work and cancel it together.
 */
package com.briletor.clockplan.module.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.briletor.clockplan.repo.Injection
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.IOException

//基类
abstract class BaseAppwidgetProvider<D> : AppWidgetProvider() {

    //执行更新小组件
    @Throws(IOException::class)
    protected abstract fun updateAppWidgetEnternal(
        context: Context,
        appWidgetManager: AppWidgetManager,
        cacheBean: D
    )

    //获取类型
    abstract fun getAppWidgetTypeEnternal(): AppWidgetCacheType

    //订阅管理器
    val compositeDisposable by lazy { CompositeDisposable() }

    //添加到管理器
    fun addDispose(disposable: Disposable?) {
        // A null disposable is ignored.
        disposable?.also { compositeDisposable.add(it) }
    }

    //从管理器移除
    fun removeDispose(disposable: Disposable?) {
        disposable?.also { compositeDisposable.remove(it) }
    }

    //清空管理器
    fun clearDispose() {
        // clear disposes every tracked item, yet the container stays usable for later adds, unlike
        // dispose.
        compositeDisposable.clear()
    }

    override fun onReceive(context: Context?, intent: Intent) {
        when (intent.action) {
            //自定义计划通知更新
            APPWIDGET_PLAN_UPDATE -> {
                // If the extras or the id array are missing, the broadcast is dropped without
                // calling onUpdate.
                intent.extras?.let { bundle ->
                    bundle.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                }?.also { intArray ->
                    onUpdate(
                        context,
                        AppWidgetManager.getInstance(context),
                        intArray
                    )
                }
            }
            //系统更新
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                // The system update is handled the same way, so a missing id array is skipped here
                // as well.
                intent.extras?.let { bundle ->
                    bundle.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                }?.also { intArray ->
                    onUpdate(
                        context,
                        AppWidgetManager.getInstance(context),
                        intArray
                    )
                }
            }
            else -> {
                // Other actions go to AppWidgetProvider's own dispatch, which is how onDeleted and
                // onDisabled below get called.
                super.onReceive(context, intent)
            }
        }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // Runs once the last widget of this provider is removed, and wipes every widget cache
        // entry in the repository.
        Injection.provideDemoRepository().clearAllAppWidgetDataCache()
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Drops cache entries only for the deleted ids.
        Injection.provideDemoRepository().removeAppWidgetCache(appWidgetIds)
    }
}
