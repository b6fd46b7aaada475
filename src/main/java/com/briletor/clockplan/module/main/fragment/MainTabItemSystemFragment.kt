/*
 * Shows system plan materials in a three-column grid that loads page by page through the base page
 * fragment and its view model, and decides what a tap does from the item's method and the user's
 * VIP state. A non-VIP tap on a VIP item opens an upgrade prompt. A non-VIP tap on an ADV item
 * lets the view model choose one of three outcomes: open plan creation, offer a rewarded ad, or
 * show a limit prompt. Any other tap opens plan creation at once. lazyLoad wires the list and
 * requests the first page, the page callbacks fill the adapter, and a VIP change event redraws the
 * items.
 */
package com.briletor.clockplan.module.main.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.briletor.advertisement.AdConcatParam
import com.briletor.advertisement.AdConfigBean
import com.briletor.advertisement.AdManager
import com.briletor.advertisement.AdcollaboratorType
import com.briletor.advertisement.IRewardAdCallback
import com.briletor.advertisement.RewardBean
import com.briletor.base.eventbus.RxBus
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.StringUtils
import com.briletor.base.utils.getGlobalDimen
import com.briletor.clockplan.R
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.databinding.FragmentMainTabItemSystemBinding
import com.briletor.clockplan.module.guide.GuideDispatch
import com.briletor.clockplan.module.main.activity.MainActivity
import com.briletor.clockplan.module.main.adapter.MainTabItemAdapter
import com.briletor.clockplan.module.main.dialog.DialogConfirm
import com.briletor.clockplan.module.main.viewmodel.MainTabItemSystemViewModel
import com.briletor.clockplan.module.plan.activity.CreatePlanActivity
import com.briletor.clockplan.module.plan.activity.CreatePlanParamConcat
import com.briletor.clockplan.module.smartrefresh.CustomBRVAHLoadmoreView
import com.briletor.clockplan.page.BasePageFragment
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.event.GlobalVipChangeEvent
import com.briletor.clockplan.repo.http.beans.MainMatterBean
import com.briletor.clockplan.repo.http.beans.MainMatterType
import com.briletor.clockplan.utils.itemdecoration.GridItemDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The third type argument, List<MainMatterBean>, is the payload type that pageLoadingSuccess and
 * pageLoadMoreSuccess receive.
 */
class MainTabItemSystemFragment : BasePageFragment<MainTabItemSystemViewModel, FragmentMainTabItemSystemBinding, List<MainMatterBean>, Void>(){

    /**
     * Created on first access, which may come from lazyLoad or from the base class calling
     * getLoadmoreModule, so both share this single adapter and its load more module.
     */
    private val matterAdapter: MainTabItemAdapter by lazy {
        MainTabItemAdapter().apply {
            // LoginLogic.isVip is read at tap time. A VIP user therefore takes the final else
            // branch for every item, including VIP and ADV items.
            setOnItemClickListener { adapter, view, position ->
                if (getItem(position).method == MainMatterType.VIP && !LoginLogic.isVip) {
                    showUnlockSpecialDialog()
                } else if (getItem(position).method == MainMatterType.ADV && !LoginLogic.isVip) {
                    // The view model picks which of the three lambdas runs. The first opens plan
                    // creation directly, the second receives an ad config and a remain value for
                    // the ad dialog, and the third shows the limit prompt.
                    viewmodel.fetchUnlockCount({
                        LoginLogic.jump(
                            this@MainTabItemSystemFragment.context,
                            CreatePlanActivity::class.java,
                            Bundle().apply {
                                // On both ADV paths, this one and the reward path, the third
                                // CreatePlanParamConcat argument is true; the plain path passes
                                // false.
                                putParcelable(
                                    "extra_params_key",
                                    CreatePlanParamConcat(getItem(position), false, true)
                                )
                            })
                    }, { adConfig, remain ->
                        showUnlockMaterialDialog(getItem(position), adConfig, remain)
                    }, {
                        showUnlockCountLimitDialog()
                    })
                } else {
                    // Plain path for free items and for every tap by a VIP user, with the third
                    // argument set to false.
                    LoginLogic.jump(
                        this@MainTabItemSystemFragment.context,
                        CreatePlanActivity::class.java,
                        Bundle().apply { putParcelable("extra_params_key", CreatePlanParamConcat(getItem(position), false, false)) })
                }
            }
        }
    }

    /**
     * 展示开启VIP成为「VIP」，无限制使用。
     */
    fun showUnlockCountLimitDialog() {
        // The confirm button dismisses the dialog and opens the VIP page, while cancel only
        // dismisses it. The width is capped at 0.765 of whatever reference DialogConfirm uses.
        DialogConfirm.Builder()
            .maxWidth(0.765f)
            .content(
                getString(R.string.main_item_unlock_countlimit_title),
                Gravity.START,
                com.briletor.base.R.dimen.dp_15,
                com.briletor.base.R.color.black
            )
            .cancel(getString(R.string.cancel))
            .done(
                getString(R.string.main_item_unlock_btn_open),
                icon = R.mipmap.icon_vip_tag,
                iconPadding = getGlobalDimen(com.briletor.base.R.dimen.dp_5).toInt()
            )
            .show(parentFragmentManager, { dialog ->
                dialog.dismissAllowingStateLoss()
                // If the fragment has lost its context when the button is pressed, the dialog
                // closes and no VIP page opens.
                context?.let {
                    LoginLogic.jumpVip(
                        it,
                        "main_items_sysadvmaterial_in",
                        "main_items_sysadvmaterial_start",
                        "main_items_sysadvmaterial_complete"
                    )
                }
            }, { dialog ->
                dialog.dismissAllowingStateLoss()
            })
    }

    /**
     * 展示开启VIP成为「VIP」提示，VIP素材使用。
     */
    private fun showUnlockSpecialDialog() {
        // Same layout and buttons as showUnlockCountLimitDialog; only the title string and the
        // three keys passed to jumpVip differ.
        DialogConfirm.Builder()
            .maxWidth(0.765f)
            .content(
                getString(R.string.main_item_unlock_specialitem_title),
                Gravity.START,
                com.briletor.base.R.dimen.dp_15,
                com.briletor.base.R.color.black
            )
            .cancel(getString(R.string.cancel))
            .done(
                getString(R.string.main_item_unlock_btn_open),
                icon = R.mipmap.icon_vip_tag,
                iconPadding = getGlobalDimen(com.briletor.base.R.dimen.dp_5).toInt()
            )
            .show(parentFragmentManager, { dialog ->
                dialog.dismissAllowingStateLoss()
                context?.let {
                    LoginLogic.jumpVip(
                        it,
                        "main_items_sysvipmaterial_in",
                        "main_items_sysvipmaterial_start",
                        "main_items_sysvipmaterial_complete"
                    )
                }
            }, { dialog ->
                dialog.dismissAllowingStateLoss()
            })
    }

    /**
     * 展示广告解锁素材弹窗。
     */
    fun showUnlockMaterialDialog(mainMatterBean: MainMatterBean, adConfigBean: AdConfigBean, remain:Int) {
        //未开启VIP解锁素材
        val desc = getString(R.string.main_item_unlock_ad_formater, remain)
        // Finds where the remain digits first appear in the formatted text. The colored span is
        // one character long, so with remain 3 it colors that "3".
        val highlightStart = desc.indexOf(remain.toString())
        DialogConfirm.Builder()
            .maxWidth(0.765f)
            .content(
                StringUtils.colorSpannable(
                    desc,
                    highlightStart,
                    highlightStart + 1,
                    Color.parseColor("#519AED")
                ),
                textSizeRes = com.briletor.base.R.dimen.dp_15,
                textColorRes = com.briletor.base.R.color.black,
                bold = true
            )
            .desc(getString(R.string.main_item_unlock_ad_desc))
            .cancel(getString(R.string.cancel))
            .done(getString(R.string.main_item_unlock_btn_doen))
            .show(parentFragmentManager, { dialog ->
                dialog.dismissAllowingStateLoss()
                // Confirming dismisses the prompt and starts a rewarded ad. The ad uses the
                // collaborator and code from the config the view model supplied, plus the current
                // user id.
                AdManager().showAd(
                    dialog.activity as Activity,
                    AdConcatParam(adConfigBean.collaborator,adConfigBean.code, LoginLogic.userId()),
                    object : IRewardAdCallback {
                        override fun onAdStart(
                            adcollaboratorType: AdcollaboratorType,
                            adId: String
                        ) {
                            super.onAdStart(adcollaboratorType, adId)
                            // A cancelable loading dialog from the base page stays up while the ad
                            // is running; the close and error callbacks remove it.
                            showCancelableDialog(null)
                        }

                        override fun onAdClose(
                            adcollaboratorType: AdcollaboratorType,
                            adId: String
                        ) {
                            super.onAdClose(adcollaboratorType, adId)
                            // Closing the ad always dismisses the loading dialog, whether or not a
                            // reward was granted; the plan screen opens only from onAdReward.
                            dismissDialog()
                        }

                        override fun onAdError(
                            adcollaboratorType: AdcollaboratorType,
                            adId: String,
                            errorCode: Int,
                            errorMsg: String,
                        ) {
                            super.onAdError(adcollaboratorType, adId, errorCode, errorMsg)
                            // On an ad error the loading dialog closes, no jump happens, and the
                            // user is left on the grid.
                            dismissDialog()
                        }

                        override fun onAdReward(
                            adcollaboratorType: AdcollaboratorType,
                            adId: String,
                            rewardBean: RewardBean
                        ) {
                            lifecycleScope.launch {
                                // Runs in the fragment's lifecycle scope, so this delayed jump is
                                // cancelled if the fragment is destroyed first. If the fragment is
                                // detached (context null), an error is shown on the dialog instead
                                // of opening the plan screen.
                                delay(300)
                                dismissDialog()
                                context?.let {
                                    // Opens plan creation with the same flags as the direct ADV
                                    // path in the click listener.
                                    LoginLogic.jump(
                                        it,
                                        CreatePlanActivity::class.java,
                                        Bundle().apply { putParcelable("extra_params_key", CreatePlanParamConcat(mainMatterBean, false, true)) })
                                } ?: dialog.showError(dialog.getString(R.string.error_data))
                            }
                        }
                    }, adConfigBean
                )
            }, { dialog ->
                dialog.dismissAllowingStateLoss()
            })
    }

    override fun lazyLoad(isFirst: Boolean) {
        // Uses a three-column grid with 10dp spacing in both directions; the adapter is attached
        // after the layout manager and decoration are set.
        databinding.recyclerview.apply {
            layoutManager = GridLayoutManager(this@MainTabItemSystemFragment.context, 3)
            addItemDecoration(GridItemDecoration(this@MainTabItemSystemFragment.resources.getDimension(com.chad.library.R.dimen.dp_10).toInt(), this@MainTabItemSystemFragment.resources.getDimension(com.chad.library.R.dimen.dp_10).toInt(), 0))
            adapter = matterAdapter
        }

        // Sets the load-more footer height to MainActivity's bottom container height. This is
        // skipped when the host is another activity or the adapter uses a different load-more
        // view.
        if (matterAdapter.loadMoreModule.loadMoreView is CustomBRVAHLoadmoreView && context is MainActivity) {
            (matterAdapter.loadMoreModule.loadMoreView as CustomBRVAHLoadmoreView).setFooterViewSize((context as MainActivity).provideBottomContainerHeight().toInt())
        }

        // Requests the first page; the base page fragment returns its outcome through the
        // pageLoading and pageLoadMore callbacks below.
        viewmodel.fetchListOne(FPS(true))
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Listens for VIP changes on the schedulers from RxUtils and redraws every bound item,
        // since VIP state drives the click branches. The empty lambda drops stream errors, and
        // addDispose registers the subscription with the base page.
        addDispose(RxBus.getDefault().toObservable(GlobalVipChangeEvent::class.java)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                matterAdapter.notifyDataSetChanged()
            }, {}))
    }

    /**
     * The same SmartRefreshLayout serves both as the page-load container and as the
     * pull-to-refresh layout.
     */
    override fun getPageLoadContainer(): SmartRefreshLayout {
        return databinding.refreshlayout
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return databinding.refreshlayout
    }

    /**
     * Hands the base class the adapter's load-more module; calling this first also creates
     * matterAdapter.
     */
    override fun getLoadmoreModule(): BaseLoadMoreModule = matterAdapter.loadMoreModule

    override fun pageLoadingSuccess(
        loading: String?,
        success: List<MainMatterBean>?,
        cache: Boolean,
        hasMore: Boolean
    ) {
        super.pageLoadingSuccess(loading, success, cache, hasMore)
        // Replaces the items with a mutable copy of the page. A null page clears the list, because
        // BRVAH's setNewInstance swaps a null list for an empty one.
        matterAdapter.setNewInstance(success?.toMutableList())
        lifecycleScope.launch {
            // Waits 200 ms after the data is set. Then, if the adapter exposes a guideView and the
            // fragment still has an activity, it shows the main item guide anchored to that view.
            delay(200)
            matterAdapter.guideView?.let { guideView ->
                activity?.let { it1 -> GuideDispatch().showMainItemGuide(it1, guideView) }
            }
        }
    }

    override fun pageLoadMoreSuccess(
        loadmore: String?,
        success: List<MainMatterBean>?,
        cache: Boolean,
        hasMore: Boolean
    ) {
        super.pageLoadMoreSuccess(loadmore, success, cache, hasMore)
        // Appends the next page after the current items; a null page leaves the list unchanged.
        success?.let { matterAdapter.addData(it) }
    }
}
