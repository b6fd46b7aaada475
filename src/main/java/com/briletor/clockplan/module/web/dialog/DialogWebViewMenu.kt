/*
 * Shows a centred, cancelable menu dialog at 70% of the screen width with a save-image button.
 * Pressing the button runs a lambda supplied through setCallback, with the dialog as its receiver.
 * Until setCallback is called, pressing the button does nothing.
 */
package com.briletor.clockplan.module.web.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.screenWidth
import com.briletor.clockplan.BaseSuperDialog
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.DialogWebviewMenuBinding
import com.briletor.clockplan.module.web.viewmodel.DialogWebViewMenuViewModel

class DialogWebViewMenu : BaseSuperDialog<DialogWebViewMenuViewModel, DialogWebviewMenuBinding>() {
    /**
     * Defaults to an empty lambda, so a click before setCallback is a no-op instead of a null
     * call.
     */
    private var callback: DialogWebViewMenu.() -> Unit={ }

    fun setCallback(callback: DialogWebViewMenu.() -> Unit) {
        this.callback=callback
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setGravity(Gravity.CENTER)
        dialog!!.window!!.setWindowAnimations(R.style.dialog_scale_inout_anim) //设置弹出动画
        // For a 1080 px wide screen this is 756 px; toInt truncates any fraction.
        val width = (screenWidth() * 0.7f).toInt()
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        val params = dialog!!.window!!.attributes
        params.width = width
        params.height = height
        // Writing the attributes back to the window is what applies the new width and height.
        dialog!!.window!!.attributes = params
    }

    override fun initData(bundle: Bundle?) {
        // Set on both the fragment and its dialog so that back presses and outside touches close
        // it.
        isCancelable = true
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun initViewListener() {
        super.initViewListener()
        // The button runs callback with this dialog as receiver, so the lambda can call the
        // dialog's own members directly.
        ViewAdapter.onClickCommand(databinding?.btnSaveimg, BindingCommand<Any>({ callback(this) }), false)
    }
    override fun layoutId(): Int {
        return  R.layout.dialog_webview_menu
    }


    override fun getVariableId(): Int {
        return 2
    }

    override fun getStyle(): Int {
        return R.style.dialog
    }
}
