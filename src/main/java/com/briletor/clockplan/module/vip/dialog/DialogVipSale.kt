/*
 * A centered dialog with cancel and done buttons whose actions come from the caller. showDialog
 * stores the two lambdas and shows the fragment under a fixed tag. The click listeners set up in
 * initViewListener read those fields at tap time, so each button runs the lambda most recently
 * stored. onStart then sizes the window to a share of the screen width, with height following the
 * content.
 */
package com.briletor.clockplan.module.vip.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.screenWidth
import com.briletor.clockplan.BaseSuperDialog
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.DialogVipSaleBinding
import com.briletor.clockplan.module.vip.viewmodel.DialogVipSaleViewModel

class DialogVipSale : BaseSuperDialog<DialogVipSaleViewModel, DialogVipSaleBinding>() {
    override fun initData(arguments: Bundle?) {
    }

    override fun initViewListener() {
        super.initViewListener()
        ViewAdapter.onClickCommand(databinding.btnCancel, BindingCommand {
            cancelUnit.invoke(this)
        }, false)
        ViewAdapter.onClickCommand(databinding.btnDone, BindingCommand {
            doneUnit.invoke(this)
        }, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.dialog_scale_inout_anim)
            attributes = attributes.apply {
                // At 0.728 of the width, a 1080-pixel screen gives a 786-pixel dialog, with 786.24
                // truncated.
                width = (screenWidth() * 0.728f).toInt()
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * The empty defaults make a tap do nothing when the caller passed no lambda.
     */
    private var doneUnit: DialogVipSale.() -> Unit = {}
    private var cancelUnit: DialogVipSale.() -> Unit = {}

    fun showDialog(fragmentManager: FragmentManager, doneUnit: DialogVipSale.() -> Unit = {}, cancelUnit: DialogVipSale.() -> Unit = {}) {
        this.doneUnit = doneUnit
        this.cancelUnit = cancelUnit
        show(fragmentManager, "dialog_vip_sale")
    }
}
