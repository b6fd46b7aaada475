/*
 * Shows a full-width bottom sheet with three contact actions: dismiss relation, report and cancel.
 * showDialog stores one callback per action before showing. Each click only runs its callback, so
 * closing the sheet is left to that callback, which receives the dialog as receiver.
 */
package com.briletor.clockplan.module.contact.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.clockplan.BaseSuperBottomSheetDialog
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.DialogContactMenuBinding
import com.briletor.clockplan.module.contact.viewmodel.DialogContactMenuViewModel

class DialogContactMenu :
    BaseSuperBottomSheetDialog<DialogContactMenuViewModel, DialogContactMenuBinding>() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.dialog_bottom_inout_anim)
            val params = it.attributes
            // MATCH_PARENT stretches the sheet across the screen, and the gravity keeps it at the
            // bottom.
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = params
        }
    }

    /**
     * These defaults make a click do nothing when showDialog got no lambda for that action.
     */
    private var dismissRelationUnit: DialogContactMenu.() -> Unit = {} //该参数可不传
    private var reportUnit: DialogContactMenu.() -> Unit = {}       //该参数可不传
    private var cancelUnit: DialogContactMenu.() -> Unit = {}       //该参数可不传

    override fun initViewListener() {
        super.initViewListener()
        ViewAdapter.onClickCommand(databinding.dismissrelation, BindingCommand<Any> {
            dismissRelationUnit()
        }, false)
        ViewAdapter.onClickCommand(databinding.report, BindingCommand<Any> {
            reportUnit()
        }, false)
        // Cancel does not dismiss the sheet by itself; cancelUnit has to do it.
        ViewAdapter.onClickCommand(databinding.cancel, BindingCommand<Any> {
            cancelUnit()
        }, false)
    }

    override fun initData(bundle: Bundle?) {
        // The sheet can be closed with the back key or by a touch outside it.
        isCancelable = true
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Every lambda defaults to empty, so callers pass only the actions they handle; repotyUnit
     * feeds the report button.
     */
    fun showDialog(fragmentManager: FragmentManager,
                   dismissRelationUnit: DialogContactMenu.() -> Unit = {},
                   repotyUnit: DialogContactMenu.() -> Unit = {},
                   cancelUnit: DialogContactMenu.() -> Unit = {}) {
        this.dismissRelationUnit = dismissRelationUnit
        this.reportUnit = repotyUnit
        this.cancelUnit = cancelUnit
        show(fragmentManager, "dialog_plan_comment_report")
    }
}
