/*
 * Shows a bottom sheet with two horizontal rows: one of share targets and one of caller-supplied
 * menu items. The caller calls show, which stores the callbacks and menu list in fields, puts
 * shareData into arguments and then shows the fragment. A click on a share target goes to
 * ShareDispatcher when shareData exists and to shareUnit otherwise. A menu click always goes to
 * menuUnit. Only shareData is written to saved state; the callbacks and menuTypes live only in
 * fields of this instance.
 */
package com.briletor.clockplan.module.dialog

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.briletor.base.utils.screenWidth
import com.briletor.clockplan.BaseSuperBottomSheetDialog
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.DialogPlanShareBinding
import com.briletor.clockplan.ext.getParcelParam
import com.briletor.clockplan.ext.saveParcelParam
import com.briletor.clockplan.module.dialog.adapter.SharePlanMenuAdapter
import com.briletor.clockplan.module.dialog.adapter.SharePlanTypeAdapter
import com.briletor.clockplan.module.dialog.viewmodel.DialogPlanShareViewModel
import com.briletor.clockplan.repo.http.beans.MenuType
import com.briletor.clockplan.repo.http.beans.ShareType

class DialogPlanShare : BaseSuperBottomSheetDialog<DialogPlanShareViewModel, DialogPlanShareBinding>() {

    /**
     * Built lazily on first use in initData. Each icon side is 12% of the screen width, truncated:
     * a 1080-pixel screen gives 129.6, so 129 pixels.
     */
    private val shareAdapter by lazy {
        SharePlanTypeAdapter(
            arrayListOf(
                ShareType.WX,
                ShareType.QQ,
                ShareType.WXCIRCLE,
                ShareType.QQZONE,
                ShareType.WEIBO
            ), (screenWidth() * 0.12f).toInt(), (screenWidth() * 0.12f).toInt()
        ).also {
            // A click does nothing unless an activity is attached. When shareData is present, the
            // dispatcher handles the share and shareUnit is skipped.
            it.setOnItemClickListener { _, _, position ->
                activity?.also { act ->
                    // 没有分享数据时交给 shareUnit 处理
                    shareData?.also { shareData ->
                        ShareDispatcher().share(act, it.getItem(position), shareData)
                    } ?: shareUnit(this@DialogPlanShare, it.getItem(position))
                }
            }
        }
    }

    /**
     * menuTypes is read when this lazy value is first touched, so it must be set before initData
     * runs; show sets it before showing the fragment.
     */
    private val shareMenuAdapter by lazy {
        SharePlanMenuAdapter(
            menuTypes,
            (screenWidth() * 0.12f).toInt(), (screenWidth() * 0.12f).toInt()
        ).also {
            it.setOnItemClickListener { _, _, position ->
                menuUnit(this@DialogPlanShare, this@DialogPlanShare, it.getItem(position))
            }
        }
    }

    // region dialog 生命周期
    override fun onStart() {
        super.onStart()
        // Pinning the window to the bottom at full screen width makes the sheet span the screen.
        // Reassigning attributes applies the changed width.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialog_bottom_inout_anim)
            /// 全屏显示
            val params = attributes
            params.width = screenWidth()
            attributes = params
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that show uses for arguments and that initParam reads.
        saveParcelParam(outState, "extra_params_key", shareData)
    }
    // endregion

    // region 扩展方法实现
    override fun initParam(savedInstanceState: Bundle?): Boolean {
        // shareData may be absent: clicks then go to shareUnit.
        shareData = getParcelParam<ShareData>(savedInstanceState, "extra_params_key")
        // Returns true even without shareData, because the null case is routed to shareUnit.
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
        databinding.apply {
            typeRecyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            typeRecyclerview.adapter = shareAdapter
            menuRecyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            menuRecyclerview.adapter = shareMenuAdapter
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        isCancelable = true
    }

    /**
     * Read on each share click; null here means shareUnit runs instead of the dispatcher.
     */
    var shareData: ShareData? = null
    var shareUnit: DialogPlanShare.(type: ShareType) -> Unit = {}
    // 菜单点击事件
    var menuUnit: DialogPlanShare.(share: DialogPlanShare, type: MenuType) -> Unit =
        { share, type -> }
    // 菜单类型
    var menuTypes: MutableList<MenuType> = mutableListOf()
    // endregion

    fun show(fragmentManager: FragmentManager,
             shareData: ShareData? = null,
             menuTypes: MutableList<MenuType>,
             unit: DialogPlanShare.(share: DialogPlanShare, type: MenuType) -> Unit = { _, _ -> },
             shareUnit: DialogPlanShare.(type: ShareType) -> Unit = {}) {
        this.shareUnit = shareUnit
        this.menuUnit = unit
        this.menuTypes = menuTypes
        arguments = Bundle().apply {
            putParcelable("extra_params_key", shareData)
        }
        show(fragmentManager, "dialog_plahshare")
    }
}
