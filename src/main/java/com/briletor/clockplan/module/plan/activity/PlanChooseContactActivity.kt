/*
 * Screen that lets the user pick a single contact for a home-screen app widget. It gets the widget
 * id from saved state or the launch intent in initParam, or from later intents in onNewIntent. It
 * then loads that widget's cache entry, or makes a new PLAN entry. initData binds the adapter and
 * asks the viewmodel for the contact list, passing the cached user id. pageLoadingSuccess fills
 * the adapter. The Done button stores the chosen user in the cache, refreshes the widget, returns
 * RESULT_OK with the widget id and goes to the home screen.
 */
package com.briletor.clockplan.module.plan.activity

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.logger.Logger
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.Utils
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.ActivityPlanChooseContactBinding
import com.briletor.clockplan.ext.getIntParams
import com.briletor.clockplan.ext.saveIntParams
import com.briletor.clockplan.module.appwidget.AppWidgetCacheBean
import com.briletor.clockplan.module.appwidget.AppWidgetCacheType
import com.briletor.clockplan.module.appwidget.updateAppwidgets
import com.briletor.clockplan.module.plan.adapter.AdapterChooseContact
import com.briletor.clockplan.module.plan.viewmodel.PlanChooseContactViewModel
import com.briletor.clockplan.page.BasePageActivity
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.repo.http.beans.UserBean

class PlanChooseContactActivity : BasePageActivity<PlanChooseContactViewModel, ActivityPlanChooseContactBinding, Pair<List<Pair<Int, UserBean>>, MutableList<UserBean>>, String>() {
    private var appWidgetCacheBean: AppWidgetCacheBean? = null
    /**
     * Starts as INVALID_APPWIDGET_ID (0). It is replaced only when a non-zero id arrives.
     */
    protected var mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    private val adapterChooseContact by lazy {
        // maxCount = 1 makes this a single-choice list. Tapping a row toggles its checked state.
        AdapterChooseContact(arrayListOf(), maxCount = 1).apply {
            setOnItemClickListener { _, _, position ->
                this.toggleItemCheckable(position)
            }
        }
    }

    override fun needTransView(): AppCompatImageView? {
        return (databinding as ActivityPlanChooseContactBinding).back
    }

    override fun getPageLoadContainer(): RecyclerView? {
        return (databinding as ActivityPlanChooseContactBinding).recyclerview
    }

    override fun initParam(savedInstanceState: Bundle?): Boolean {
        Logger.wtf("ChooseContact--initParam:${getIntParams(this, savedInstanceState, "appWidgetId", mAppWidgetId)}")
        // An id of 0 is ignored. In that case the cache bean stays null, false is returned, and
        // Done can only show an error.
        getIntParams(this, savedInstanceState, "appWidgetId", mAppWidgetId).takeIf { it != 0 }?.let {
            mAppWidgetId = it

            // Reuses the stored cache for this widget. If there is none, it starts a PLAN entry
            // with no user set.
            appWidgetCacheBean = Injection.provideDemoRepository().getAppWidgetCache(mAppWidgetId)
                ?: AppWidgetCacheBean(mAppWidgetId, null, null, AppWidgetCacheType.PLAN)
            return true
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps the widget id across recreation, so initParam can read it back from
        // savedInstanceState.
        outState.saveIntParams("appWidgetId", mAppWidgetId)
        super.onSaveInstanceState(outState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.wtf("ChooseContact--onNewIntent--${getIntParams(this, intent?.extras, "appWidgetId", mAppWidgetId)}")
        // A new intent for another widget swaps the cache bean and reloads the list, passing that
        // widget's stored user id.
        getIntParams(this, intent?.extras, "appWidgetId", mAppWidgetId).takeIf { it != 0 }?.let {
            mAppWidgetId = it

            appWidgetCacheBean = Injection.provideDemoRepository().getAppWidgetCache(mAppWidgetId)
                ?: AppWidgetCacheBean(mAppWidgetId, null, null, AppWidgetCacheType.PLAN)

            (viewmodel as PlanChooseContactViewModel).fetchListOne(FPS(true, appWidgetCacheBean?.userId?.id ?: ""))
        }
    }

    override fun initViewListener() {
        super.initViewListener()

        ViewAdapter.onClickCommand((databinding as ActivityPlanChooseContactBinding).btnDone, BindingCommand(Runnable {
            // 校验数据合法性
            val contact = adapterChooseContact.selectedItem().takeIf { it.isNotEmpty() }?.get(0) ?: return@Runnable showError(getString(R.string.error_data))
            // Null when no valid widget id arrived; a widget without a cache entry gets a new one.
            if (appWidgetCacheBean == null) {
                showError(getString(R.string.error_data))
            } else {
                // The chosen user is written into the cache and persisted. Only this widget id is
                // then redrawn.
                appWidgetCacheBean!!.userId = contact
                Injection.provideDemoRepository().updateAppWidgetCache(appWidgetCacheBean!!)
                updateAppwidgets(this, intArrayOf(appWidgetCacheBean!!.widgetId))

                val resultValue = Intent()
                // Widget configuration results carry the widget id back to the launcher.
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetCacheBean!!.widgetId)
                // Set the result
                setResult(Activity.RESULT_OK, resultValue)

                // Goes to the home screen before closing, so the updated widget is what the user
                // sees.
                Utils.back2Home(this)
                finish()
            }
        }), false)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

        (databinding as ActivityPlanChooseContactBinding).recyclerview.layoutManager = LinearLayoutManager(this)
        (databinding as ActivityPlanChooseContactBinding).recyclerview.adapter = adapterChooseContact

        (viewmodel as PlanChooseContactViewModel).fetchListOne(FPS(true, appWidgetCacheBean?.userId?.id ?: ""))
    }

    override fun getPageFetchParamS(): String? {
        // Same id as the initial fetch, so later page loads use the same selection.
        return appWidgetCacheBean?.userId?.id ?: ""
    }

    override fun pageLoadingSuccess(
        success: String?,
        data: Pair<List<Pair<Int, UserBean>>, MutableList<UserBean>>?,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean
    ) {
        super.pageLoadingSuccess(success, data, needShowLoadingPage, hasMoreData)
        // data.first holds the (position, user) pairs that start out checked. data.second is the
        // full list shown.
        adapterChooseContact.setMultiInitMap(data?.first)
        adapterChooseContact.setNewInstance(data?.second)
    }

    override fun getLoadmoreModule(): Nothing? {
        return null
    }

    override fun getRefreshLayout(): Nothing? {
        return null
    }
}
