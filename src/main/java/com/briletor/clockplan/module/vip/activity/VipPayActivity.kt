/*
 * Runs a VIP purchase page. initParam reads the tab and three tracking-point keys, and
 * onSaveInstanceState writes them back under the same keys so they survive recreation. initData
 * passes two of those keys to the view model and starts a load whose VipConcatBean is drawn by
 * pageLoadingSuccess into a two-column rights grid and a horizontal combo list. Whichever combo is
 * selected is kept in viewmodel.comboBeanObserve, its desc is shown as HTML in vipComboHint, and
 * the buy button asks the view model to create the order.
 */
package com.briletor.clockplan.module.vip.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.globalDimen
import com.briletor.base.utils.screenWidth
import com.briletor.clockplan.BuriedPointUtil
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.databinding.ActivityVipPayBinding
import com.briletor.clockplan.module.vip.adapter.AdapterVipCombo
import com.briletor.clockplan.module.vip.adapter.AdapterVipRight
import com.briletor.clockplan.module.vip.dialog.DialogVipSale
import com.briletor.clockplan.module.vip.viewmodel.VipConcatBean
import com.briletor.clockplan.module.vip.viewmodel.VipPayViewModel
import com.briletor.clockplan.page.BasePageActivity
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.utils.itemdecoration.GridItemDecoration

class VipPayActivity : BasePageActivity<VipPayViewModel, ActivityVipPayBinding, VipConcatBean, Void>() {

    private val adapterVipRight: AdapterVipRight by lazy { AdapterVipRight() }

    /**
     * Built only once loaded data carries a non-null vips list; until then it stays null and every
     * ?. call on it does nothing.
     */
    private var adapterVipCombo: AdapterVipCombo? = null

    private var defaultTab: String = TAB_PAYVIP

    private var pointVipIn: String = ""

    private var pointVipStart: String = ""

    private var pointVipComplete: String = ""

    override fun initParam(savedInstanceState: Bundle?): Boolean {

        // A null result falls back to TAB_PAYVIP, so defaultTab is never null; the three point
        // keys fall back to an empty string instead.
        defaultTab = getStringParams(savedInstanceState, "extra_params_key", TAB_PAYVIP) ?: TAB_PAYVIP
        pointVipIn = getStringParams(savedInstanceState, BURIED_POINT_VIP_IN, "") ?: ""
        pointVipStart = getStringParams(savedInstanceState, BURIED_POINT_VIP_START, "") ?: ""
        pointVipComplete = getStringParams(savedInstanceState, BURIED_POINT_VIP_COMPLETE, "") ?: ""

        // The entry event fires only on first creation, and only when the caller passed a point key.
        if (savedInstanceState == null && pointVipIn.isNotEmpty()) {
            BuriedPointUtil.buriedPoint(pointVipIn, "is_vip", LoginLogic.isVip().toString(), "is_newuser", LoginLogic.isNewUser().toString())
        }

        return super.initParam(savedInstanceState);
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys match the ones initParam reads, so a recreated activity gets the same values
        // back.
        saveStringParams(outState, "extra_params_key", defaultTab)
        saveStringParams(outState, BURIED_POINT_VIP_IN, pointVipIn)
        saveStringParams(outState, BURIED_POINT_VIP_START, pointVipStart)
        saveStringParams(outState, BURIED_POINT_VIP_COMPLETE, pointVipComplete)
    }

    override fun needTransViews(): Array<View> {
        return arrayOf(databinding.back, databinding.toolbar)
    }

    override fun getPageLoadContainer(): NestedScrollView {
        return databinding.vipContainer
    }

    /**
     * Returning null here and from getLoadmoreModule means the page has no pull-to-refresh or
     * load-more; it is filled by a single load.
     */
    override fun getRefreshLayout(): SmartRefreshLayout? {
        return null
    }

    override fun getLoadmoreModule(): BaseLoadMoreModule? {
        return null
    }

    override fun initViewListener() {
        super.initViewListener()
        ViewAdapter.onClickCommand(databinding.vipBtnBuy, BindingCommand { viewmodel.createOrder(this) }, false)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

        // Hands over the start and complete point keys captured in initParam, so initParam must
        // already have run.
        viewmodel.initParam(pointVipStart, pointVipComplete)

        databinding.vipRightRecyclerview.layoutManager = GridLayoutManager(this, 2)
        databinding.vipRightRecyclerview.addItemDecoration(GridItemDecoration(com.chad.library.R.dimen.dp_10.globalDimen.toInt(), com.chad.library.R.dimen.dp_10.globalDimen.toInt(), 0))
        databinding.vipRightRecyclerview.adapter = adapterVipRight

        // The resulting VipConcatBean is rendered by pageLoadingSuccess below.
        viewmodel.fetchListOne(FPS(true))
    }

    override fun pageLoadingSuccess(success: String?, data: VipConcatBean?, needShowLoadingPage: Boolean, hasMoreData: Boolean) {
        super.pageLoadingSuccess(success, data, needShowLoadingPage, hasMoreData)

        // Null data or null rights are passed straight to the adapter.
        adapterVipRight.setNewInstance(data?.rights)

        data?.run {
            val vips = vips ?: return@run
            val leftRightPadding = com.briletor.base.R.dimen.dp_11.globalDimen
            // Combos share the screen width minus both side paddings, with at most three in view.
            // With a 1080px screen, 33px padding and 2 combos, each is (1080-66)/2 = 507px wide.
            // With 0 or more than 3 combos it divides by 3, which also avoids dividing by zero.
            val selectItemWidth = if (vips.size in 1..3) (screenWidth() - 2 * leftRightPadding).toInt() / vips.size else (screenWidth() - 2 * leftRightPadding).toInt() / 3
            adapterVipCombo = AdapterVipCombo(selectItemWidth, initVips, vips).apply {
                // The hint shows the tapped item's desc, but the view model gets the first
                // selected item after toggling, or null if nothing is left selected.
                setOnItemClickListener { _, _, position ->

                    databinding.vipComboHint.fromHtml(adapterVipCombo?.getItem(position)?.desc)
                    adapterVipCombo?.toggleItemCheckable(position)

                    // An empty selection list is mapped to null before get(0), so it never indexes
                    // an empty list.
                    viewmodel.comboBeanObserve.set(adapterVipCombo?.selectedItem()?.run { if (isEmpty()) null else this }?.get(0))
                }
            }

            // The header and footer are blank views as wide as leftRightPadding. They give the
            // side margins that selectItemWidth already subtracted.
            adapterVipCombo?.setHeaderView(View(this@VipPayActivity).apply {
                layoutParams = ViewGroup.LayoutParams(leftRightPadding.toInt(), 0)
            }, orientation = LinearLayout.HORIZONTAL)
            adapterVipCombo?.setFooterView(View(this@VipPayActivity).apply {
                layoutParams = ViewGroup.LayoutParams(leftRightPadding.toInt(), 0)
            }, orientation = LinearLayout.HORIZONTAL)

            databinding.vipComboRecyclerview.layoutManager = LinearLayoutManager(this@VipPayActivity, LinearLayoutManager.HORIZONTAL, false)
            databinding.vipComboRecyclerview.adapter = adapterVipCombo

            // Syncs the view model and the hint with whatever the adapter reports as selected
            // right after it is built, so a preselected combo is shown without a tap.
            adapterVipCombo?.let { adapterVipCombo ->
                adapterVipCombo.selectedItem()?.run {
                    val combo = this.run { if (isEmpty()) null else this }?.get(0)
                    combo?.let {
                        viewmodel.comboBeanObserve.set(it)
                        databinding.vipComboHint.fromHtml(it.desc)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // When the repository says so, the back press opens a sale dialog instead of leaving the
        // page.
        if (Injection.provideDemoRepository().calShowVipSaveDialog()) {
            // The first callback closes the dialog and selects the view model's default combo
            // again in the list, the hint and comboBeanObserve.
            DialogVipSale().showDialog(supportFragmentManager, {
                dismissAllowingStateLoss()
                val defaultCombo = this@VipPayActivity.viewmodel.defaultVipCombo.get()
                defaultCombo?.let {
                    adapterVipCombo?.run { toggleItemCheckable(data.indexOf(it)) }
                    this@VipPayActivity.databinding.vipComboHint.fromHtml(it.desc)
                    this@VipPayActivity.viewmodel.comboBeanObserve.set(it)
                }
            }, {
                // The second callback closes the dialog and finishes the activity itself, since
                // super.onBackPressed is skipped on this path.
                dismissAllowingStateLoss()
                this@VipPayActivity.finish()
            })
            // Returning here keeps the page open while the dialog decides.
            return
        }

        super.onBackPressed()
    }

    companion object {
        const val TAB_PAYVIP = "payvip"
        const val BURIED_POINT_VIP_IN = "buried_point_vip_in"
        const val BURIED_POINT_VIP_START = "buried_point_vip_start"
        const val BURIED_POINT_VIP_COMPLETE = "buried_point_vip_complete"
    }
}
