/*
 * Shows a full-width bottom sheet for renaming the user. showDialog stores the two callbacks and
 * then shows the sheet, so callbacks set after that call replace the ones passed in. The cancel
 * button only calls cancelUnit. The confirm button asks the view model to save the nickname and
 * calls sureUnit only after the save succeeds. Neither button handler dismisses the sheet; each
 * callback receives the dialog so it can close it.
 */
package com.briletor.clockplan.module.usercenter.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.clockplan.BaseSuperBottomSheetDialog
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.DialogChangeNicknameBinding
import com.briletor.clockplan.module.usercenter.viewmodel.DialogChangeNicknameViewModel
import com.briletor.clockplan.repo.http.beans.UserBean

/**
 * 修改昵称-对话框
 */
class DialogChangeNickname :
    BaseSuperBottomSheetDialog<DialogChangeNicknameViewModel, DialogChangeNicknameBinding>() {

    /**
     * The default does nothing, so a confirm without a callback still saves but reports nothing;
     * the user argument may be null.
     */
    var sureUnit: (DialogChangeNickname, UserBean?) -> Unit = { _, _ -> }

    var cancelUnit: (DialogChangeNickname) -> Unit = {}

    fun showDialog(
        fragmentManager: FragmentManager,
        sureUnit: (DialogChangeNickname, UserBean?) -> Unit = { _, _ -> },
        cancelUnit: (DialogChangeNickname) -> Unit = {}
    ) {
        this.sureUnit = sureUnit
        this.cancelUnit = cancelUnit
        show(fragmentManager, "dialog_change_nickname")
    }

    /**
     * Allows closing by an outside touch or the back key, on both the dialog and the fragment
     * flag.
     */
    override fun initData(savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        isCancelable = true
    }

    override fun initViewListener() {
        super.initViewListener()

        ViewAdapter.onClickCommand(databinding.btnCancel, BindingCommand<Void> {
            cancelUnit(this)
        }, false)

        ViewAdapter.onClickCommand(databinding.btnSure, BindingCommand<Void> {
            // sureUnit is wrapped in doneCall, so a failed or rejected save never reaches it, and
            // the user is read after the view model has refreshed it.
            viewmodel.changeNickname { sureUnit(this, viewmodel.observeUser.get()) }
        }, false)

    }

    /**
     * 对话框置于底部，宽度铺满
     */
    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog is built; writing attributes back applies the
        // full width.
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.dialog_bottom_inout_anim)
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }
}
