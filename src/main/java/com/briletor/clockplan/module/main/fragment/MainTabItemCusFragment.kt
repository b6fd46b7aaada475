/*
 * Shows a three-column grid of matters from the view model and lets the user open them, create a
 * custom matter, or delete several at once. Tapping the custom entry opens a create dialog: VIP
 * users go straight in, while others first fetch their remaining free count and either create or
 * see an unlock dialog. A long press toggles batch mode, which turns off load-more and
 * pull-to-refresh and swaps the host's bottom UI; the cancel button and back press undo all of
 * that. The first page replaces the adapter data, later pages append, and a VIP change event
 * reloads the first page.
 */
package com.briletor.clockplan.module.main.fragment

import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.eventbus.RxBus
import com.briletor.base.utils.getGlobalDimen
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.databinding.FragmentMainTabItemCusBinding
import com.briletor.clockplan.module.guide.GuideDispatch
import com.briletor.clockplan.module.main.FragmentBradgeBehavior
import com.briletor.clockplan.module.main.activity.MainActivity
import com.briletor.clockplan.module.main.adapter.MainTabItemAdapter
import com.briletor.clockplan.module.main.dialog.DialogConfirm
import com.briletor.clockplan.module.main.dialog.DialogCreateCusItem
import com.briletor.clockplan.module.main.viewmodel.MainMatterConcat
import com.briletor.clockplan.module.main.viewmodel.MainTabItemCusViewModel
import com.briletor.clockplan.module.plan.activity.CreatePlanActivity
import com.briletor.clockplan.module.plan.activity.CreatePlanParamConcat
import com.briletor.clockplan.module.smartrefresh.CustomBRVAHLoadmoreView
import com.briletor.clockplan.page.BasePageFragment
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.event.GlobalVipChangeEvent
import com.briletor.clockplan.repo.http.beans.MainMatterBean
import com.briletor.clockplan.utils.itemdecoration.GridItemDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainTabItemCusFragment :
    BasePageFragment<MainTabItemCusViewModel, FragmentMainTabItemCusBinding, MainMatterConcat, Void>(), FragmentBradgeBehavior {

    /**
     * Built on first access; its listeners read databinding and viewmodel only when they fire, not
     * when the adapter is created.
     */
    private val matterAdapter: MainTabItemAdapter by lazy {
        MainTabItemAdapter().apply {
            // In batch mode a tap only toggles that item's check, and the delete button is enabled
            // while at least one item is selected; outside batch mode the custom entry starts
            // creation and any other item opens the plan screen.
            setOnItemClickListener { _, _, position ->
                val isbatch = this.multiCheckableUtil.observeBatchMode.get()
                if (isbatch) {
                    this.toggleItemCheckable(position)
                    databinding.btnDel.isEnabled = this.getSelectItemsSize() > 0
                } else {
                    if (this.getItem(position).isCustom) {
                        if (LoginLogic.isVip()) {
                            DialogCreateCusItem().showDialog(parentFragmentManager, { item ->
                                this@MainTabItemCusFragment.viewmodel.autoDecreLimitCount()
                                // VIP is checked again inside the callback, so the item is added
                                // locally only if the user is still VIP when the dialog confirms;
                                // the plan screen opens either way.
                                if (LoginLogic.isVip()) {
                                    matterAdapter.addDataBehindCustom(item)
                                    this@MainTabItemCusFragment.viewmodel.autoAddOne(item)
                                }
                                dismissAllowingStateLoss()

                                LoginLogic.jump(this.context, CreatePlanActivity::class.java, Bundle().apply {
                                    putParcelable(
                                        "extra_params_key",
                                        CreatePlanParamConcat(item, false, false)
                                    )
                                })

                            }, { dismissAllowingStateLoss() })
                        } else {
                            // non-vip users may only create while free slots remain
                            viewmodel.fetchCustomCount(true) { countBean ->
                                if (countBean.available_count > 0) {
                                    // Reached only when available_count is above zero; a count of
                                    // 0 or less falls through to the unlock dialog.
                                    DialogCreateCusItem().showDialog(parentFragmentManager, { item ->
                                        this@MainTabItemCusFragment.viewmodel.autoDecreLimitCount()
                                        // The new matter is shown at once, within the free count.
                                        matterAdapter.addDataBehindCustom(item)
                                        this@MainTabItemCusFragment.viewmodel.autoAddOne(item)
                                        dismissAllowingStateLoss()

                                        // The second flag is true here, while the VIP path and the
                                        // existing-matter path pass false.
                                        LoginLogic.jump(this.context, CreatePlanActivity::class.java, Bundle().apply {
                                            putParcelable(
                                                "extra_params_key",
                                                CreatePlanParamConcat(item, true, false)
                                            )
                                        })

                                    }, { dismissAllowingStateLoss() })
                                } else {
                                    // The free count is used up, so the user is offered the VIP
                                    // unlock instead of the create dialog.
                                    showUnlockMaterialDialog()
                                }
                            }
                        }
                    } else {
                        // A non-custom matter opens CreatePlanActivity with the tapped bean and
                        // both flags false.
                        LoginLogic.jump(this.context, CreatePlanActivity::class.java, Bundle().apply {
                            putParcelable(
                                "extra_params_key",
                                CreatePlanParamConcat(getItem(position), false, false)
                            )
                        })
                    }
                }
            }
            // Batch mode can only be toggled when the adapter holds more than one item; otherwise
            // a hint is shown. Returning true consumes the long press.
            setOnItemLongClickListener { _, _, _ ->
                if (this.data.size > 1) {
                    // isBatch is the new state, the inverse of the current one. While it is true,
                    // load-more and refresh are disabled so paging cannot change the list during
                    // selection.
                    val isBatch = !this.multiCheckableUtil.observeBatchMode.get()
                    matterAdapter.loadMoreModule.isEnableLoadMore = !isBatch
                    databinding.refreshlayout.setEnableRefresh(!isBatch)
                    this.refreshBatchMode(isBatch)
                    if (isBatch) showChooseModeUi() else dismissChooseModeUi()
                } else {
                    showError(getGlobalString(R.string.main_item_custom_create_editable_empty_hint))
                }
                true
            }
        }
    }

    /**
     * Each step runs only if the host is of the expected type; under any other activity or parent
     * it does nothing.
     */
    private fun showChooseModeUi() {
        if (activity is MainActivity) (activity as MainActivity).hideBottomContainer()
        if (parentFragment is MainTabItemFragment) (parentFragment as MainTabItemFragment).showUserMask()
    }

    private fun dismissChooseModeUi() {
        if (activity is MainActivity) (activity as MainActivity).showBottomContainer()
        if (parentFragment is MainTabItemFragment) (parentFragment as MainTabItemFragment).hideUserMask()
    }

    /**
     * Confirming dismisses the dialog and opens the VIP flow with three event strings; cancelling
     * only dismisses.
     */
    fun showUnlockMaterialDialog() {
        DialogConfirm.Builder()
            .maxWidth(0.765f)
            .content(
                resources.getString(R.string.main_item_custom_count_limit_dialog_title),
                GravityCompat.START,
                com.briletor.base.R.dimen.dp_15,
                com.briletor.base.R.color.black
            )
            .cancel(resources.getString(R.string.cancel))
            .done(
                resources.getString(R.string.main_item_unlock_btn_open),
                icon = R.mipmap.icon_vip_tag,
                iconPadding = getGlobalDimen(com.briletor.base.R.dimen.dp_5).toInt(),
                iconLeft = true
            )
            .show(parentFragmentManager, {
                it.dismissAllowingStateLoss()
                LoginLogic.jumpVip(
                    context,
                    "main_items_cusvipmaterial_in",
                    "main_items_cusvipmaterial_start",
                    "main_items_cusvipmaterial_complete"
                )
            }, { it.dismissAllowingStateLoss() })
    }

    /**
     * Binding multiCheckableUtil lets the layout follow the adapter's batch state. The VIP
     * subscription reloads the first page; its error consumer is empty, so bus errors are dropped.
     * addDispose hands the subscription to the base class.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        databinding.mulCheckUtils = matterAdapter.multiCheckableUtil
        val disposable = RxBus.getDefault().toObservable(GlobalVipChangeEvent::class.java)
            .subscribe({ _: GlobalVipChangeEvent ->
                viewmodel.fetchListOne(FPS(true))
            }, { _: Throwable? -> })
        addDispose(disposable)
    }

    override fun initViewListener() {
        super.initViewListener()
        // Deletion asks for confirmation first, then passes the whole adapter to delItems. On
        // completion the selection is cleared and the grid fully redrawn, but batch mode stays on
        // until cancel or back.
        ViewAdapter.onClickCommand(databinding.btnDel, BindingCommand<Any>({
            DialogConfirm.Builder()
                .content(
                    getGlobalString(R.string.main_item_custom_delitem_title),
                    textSize = com.briletor.base.R.dimen.dp_14,
                    textColor = com.briletor.base.R.color.black
                )
                .done(getGlobalString(R.string.sure))
                .cancel(getGlobalString(R.string.cancel))
                .show(parentFragmentManager, { dialog ->
                    viewmodel.delItems(matterAdapter) {
                        matterAdapter.unChooseAll()
                        matterAdapter.notifyDataSetChanged()
                        dialog.dismissAllowingStateLoss()
                    }
                }, { it.dismissAllowingStateLoss() })
        }), false)

        ViewAdapter.onClickCommand(databinding.chooseAll, BindingCommand<Any>({
            // Copies observeAll into a new list; when it is null, toggleChooseAll receives an
            // empty list.
            val list = mutableListOf<MainMatterBean>()
            viewmodel.observeAll.get()?.apply { list.addAll(this) }
            matterAdapter.toggleChooseAll(list)
        }), false)

        // Leaves batch mode with the same steps as onBackPress.
        ViewAdapter.onClickCommand(databinding.chooseCancel, BindingCommand<Any>({
            matterAdapter.loadMoreModule.isEnableLoadMore = true
            databinding.refreshlayout.setEnableRefresh(true)
            matterAdapter.refreshBatchMode(false)
            dismissChooseModeUi()
        }), false)
    }

    override fun lazyLoad(isFirst: Boolean) {
        // Three columns with 10dp spacing on both axes from GridItemDecoration.
        databinding.recyclerview.layoutManager = GridLayoutManager(context, 3)
        databinding.recyclerview.addItemDecoration(GridItemDecoration((resources.getDimension(com.chad.library.R.dimen.dp_10)).toInt(), (resources.getDimension(com.chad.library.R.dimen.dp_10)).toInt(), 0))
        databinding.recyclerview.adapter = matterAdapter
        // When hosted by MainActivity, the load-more footer takes the bottom container's height.
        if (matterAdapter.loadMoreModule.loadMoreView is CustomBRVAHLoadmoreView && context is MainActivity) {
            (matterAdapter.loadMoreModule.loadMoreView as CustomBRVAHLoadmoreView).setFooterViewSize((context as MainActivity).provideBottomContainerHeight().toInt())
        }
        // Starts the first-page load that ends in pageLoadingSuccess.
        viewmodel.fetchListOne(FPS(true))
    }

    /**
     * The same SmartRefreshLayout serves as both the page-load container and the refresh layout.
     */
    override fun getPageLoadContainer(): SmartRefreshLayout = databinding.refreshlayout

    override fun getRefreshLayout(): SmartRefreshLayout = databinding.refreshlayout

    override fun getLoadmoreModule(): BaseLoadMoreModule = matterAdapter.loadMoreModule

    override fun pageLoadingSuccess(
        success: String?,
        data: MainMatterConcat?,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean
    ) {
        // The base handling runs first, then the host's bottom container and parent mask are
        // restored.
        super.pageLoadingSuccess(success, data, needShowLoadingPage, hasMoreData)
        dismissChooseModeUi()
        // Replaces all data with the custom matter plus a mutable copy of matters; when data is
        // null, both arguments are null.
        matterAdapter.setNewInstance(data?.customMatter, data?.matters?.toMutableList())
        // Waits 200 ms after new data, then shows the custom-matter guide anchored on the
        // adapter's guideView if it exists and the fragment still has an activity. The coroutine
        // is tied to lifecycleScope.
        lifecycleScope.launch {
            delay(200)
            matterAdapter.guideView?.apply {
                activity?.let {
                    GuideDispatch().showMainItemCustomGuide(it, this)
                }
            }
        }
    }

    override fun pageLoadMoreSuccess(
        loading: String?,
        data: MainMatterConcat?,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean
    ) {
        super.pageLoadMoreSuccess(loading, data, needShowLoadingPage, hasMoreData)
        // Later pages append only matters; any customMatter in them is ignored.
        data?.matters?.apply {
            matterAdapter.addData(this)
        }
    }

    /**
     * Returns true when back was used to leave batch mode, after the same restore steps as the
     * cancel button; false leaves the back press to the caller.
     */
    override fun onBackPress(): Boolean {
        val batch = matterAdapter.multiCheckableUtil.observeBatchMode.get()
        if (batch) {
            matterAdapter.loadMoreModule.isEnableLoadMore = true
            databinding.refreshlayout.setEnableRefresh(true)
            matterAdapter.refreshBatchMode(false)
            dismissChooseModeUi()
        }
        return batch
    }

}
