/*
 * Shows a bottom sheet grid of share targets for the ShareData the caller passes to show. show
 * stores the item callback, puts shareData into arguments and shows the fragment. initParam reads
 * shareData back, and initData binds the grid. A click on a target hands it to ShareDispatcher and
 * then reports it to itemUnit.
 */
package com.briletor.clockplan.module.dialog

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.briletor.base.utils.screenWidth
import com.briletor.clockplan.BaseSuperBottomSheetDialog
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.DialogShareBinding
import com.briletor.clockplan.ext.getParcelParam
import com.briletor.clockplan.ext.saveParcelParam
import com.briletor.clockplan.module.dialog.adapter.ShareAdapter
import com.briletor.clockplan.module.dialog.viewmodel.DialogShareViewModel
import com.briletor.clockplan.repo.http.beans.ShareType

class DialogShare : BaseSuperBottomSheetDialog<DialogShareViewModel, DialogShareBinding>() {

    /**
     * Six targets in a five-column grid leave COPY alone on a second row.
     */
    private val shareAdapter by lazy {
        ShareAdapter(arrayListOf(ShareType.WX, ShareType.QQ, ShareType.WXCIRCLE, ShareType.QQZONE, ShareType.WEIBO, ShareType.COPY)).also {
            // The dispatch and the callback both run only when an activity is attached and
            // shareData is non-null; otherwise the click is ignored.
            it.setOnItemClickListener { _, _, position ->
                activity?.also { act ->
                    shareData?.also { shareData ->
                        ShareDispatcher().share(act, it.getItem(position), shareData)
                        itemUnit(this@DialogShare, this@DialogShare, it.getItem(position))
                    }
                }
            }
        }
    }

    // region dialog 生命周期
    override fun onStart() {
        super.onStart()
        // Bottom gravity plus full screen width makes the sheet span the screen, and reassigning
        // attributes applies the width.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialog_bottom_inout_anim11111)
            /// 全屏显示
            val params = attributes
            params.width = screenWidth()
            attributes = params
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves shareData under the key initParam reads; itemUnit is not saved and stays in the
        // field only.
        saveParcelParam(outState, "extra_params_key", shareData)
    }
    // endregion

    override fun initData(savedInstanceState: Bundle?) {
        databinding.apply {
            recyclerview.layoutManager = GridLayoutManager(context, 5)
            recyclerview.adapter = shareAdapter
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        isCancelable = true
    }

    // region 扩展方法实现
    override fun initParam(savedInstanceState: Bundle?): Boolean {
        shareData = getParcelParam<ShareData>(savedInstanceState, "extra_params_key")
        // Unlike initParam in DialogPlanShare, this returns false when no shareData was found.
        return shareData != null
    }

    var shareData: ShareData? = null
    var itemUnit: DialogShare.(share: DialogShare, type: ShareType) -> Unit =
        { share, type -> }
    // endregion

    fun show(fragmentManager: FragmentManager, shareData: ShareData, unit: DialogShare.(share: DialogShare, type: ShareType) -> Unit = { _, _ -> }) {
        // Set before show so that clicks after display call this callback.
        this.itemUnit = unit
        arguments = Bundle().apply {
            putParcelable("extra_params_key", shareData)
        }
        show(fragmentManager, "dialog_confirm")
    }

}
