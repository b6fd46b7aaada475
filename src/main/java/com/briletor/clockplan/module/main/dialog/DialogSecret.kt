/*
 * Modal privacy-agreement dialog that back presses and outside touches cannot dismiss. Its only
 * exits are the agree and disagree buttons, which pass the dialog itself to the Callback's done or
 * cancel. initData fills a string resource with three document links and runs it through
 * HtmlUrlSpanUtil, so the links render as colored spans. onStart centers the window at 83% of
 * screen width with a scale animation.
 */
package com.briletor.clockplan.module.main.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.briletor.base.binding.command.BindingAction
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.screenWidth
import com.briletor.clockplan.BaseSuperDialog
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.DialogSecretBinding
import com.briletor.clockplan.module.main.viewmodel.DialogSecretViewModel
import com.briletor.clockplan.utils.html.HtmlUrlSpanUtil

/**
 * 隐私协议
 */
class DialogSecret : BaseSuperDialog<DialogSecretViewModel, DialogSecretBinding>() {

    /**
     * Stays null until setCallback is called; while it is null, both button clicks are ignored and
     * the dialog remains open.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun layoutId(): Int = R.layout.dialog_secret

    override fun getVariableId(): Int = 2

    override fun initViewObservable() = Unit

    override fun initData(bundle: Bundle?) {
        isCancelable = false
        // Cancelability is turned off on the fragment and on its dialog, and outside touches are
        // disabled too.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        //富文本的超链接使用
        databinding.secretContent.let {
            // The three links are format arguments to the secret_content string; the flag and the
            // #5270AC color are handed to the span formatter unchanged.
            HtmlUrlSpanUtil(activity).formatURLSpan(
                databinding.secretContent,
                getString(R.string.secret_content, "https://docs.example/user-protocol.html",
                    "https://docs.example/privacy-protocol.html", "https://docs.example/privacy-protocol-third-sdk.html"),
                true,
                Color.parseColor("#5270AC")
            )
        }
    }

    override fun initViewListener() {
        super.initViewListener()
        ViewAdapter.onClickCommand(databinding.secretBtnDisagree, BindingCommand<Any>(BindingAction { callback?.cancel(this) }), false)
        ViewAdapter.onClickCommand(databinding.secretBtnAgree, BindingCommand<Any>(BindingAction { callback?.done(this) }), false)
    }

    override fun onStart() {
        super.onStart()
        // On a 1080 px wide screen, 1080 × 0.83 = 896.4 is truncated to 896 px wide, and the
        // height wraps the content.
        settleHeight((screenWidth() * 0.83f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun settleHeight(measureWidth: Int, measureHeight: Int) {
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.setWindowAnimations(R.style.dialog_scale_inout_anim)
        // The edited attributes are reassigned to the window so the width and height apply.
        dialog?.window?.attributes = dialog?.window?.attributes?.also {
            it.width = measureWidth
            it.height = measureHeight
        }
    }

    override fun getStyle(): Int = R.style.dialog

    /**
     * Both methods receive the dialog because none of its code here ever dismisses it; the
     * implementer must close it.
     */
    interface Callback {
        /**
         * 同意协议
         */
        fun done(dialogAgree: DialogSecret)

        /**
         * 拒绝协议
         */
        fun cancel(dialogAgree: DialogSecret)
    }
}
