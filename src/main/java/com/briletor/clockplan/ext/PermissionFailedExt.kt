/*
 * Reports permission failures as a toast. It also offers a confirm dialog whose positive button
 * opens the app's system detail screen, where the user can grant the permission by hand.
 */
package com.briletor.clockplan.ext

import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.briletor.base.R
import com.briletor.base.utils.getGlobalString
import com.briletor.base.utils.gotoAppDetail
import com.briletor.base.utils.showGlobalToast
import com.briletor.clockplan.module.main.dialog.DialogConfirm

/**
 * 处理申请权限失败
 */
fun FragmentActivity.handlePermissionError(e: Throwable? = null) {
    // A string template prints null as text, so a missing throwable or message shows up as "null"
    // in the toast.
    showGlobalToast("获取权限失败:${e?.message}")
}

fun Fragment.handlePermissionError(e: Throwable) {
    activity?.handlePermissionError(e)
}

fun FragmentManager.showPermissionHintDialog(hint: String) {
    // The dialog is 80% wide. Confirm dismisses it and opens app details, skipping that step if
    // the dialog has lost its context. Cancel only dismisses it.
    DialogConfirm.Builder()
        .maxWidth(0.8f)
        .content(hint, Gravity.CENTER, R.dimen.dp_14, R.color.black)
        .cancel(getGlobalString(com.briletor.permission.R.string.camera_permissionsetting_request_dialog_no))
        .done(getGlobalString(com.briletor.permission.R.string.camera_permissionsetting_request_dialog_yes))
        .show(this, {
            it.dismissAllowingStateLoss()
            (it.context ?: return@show).gotoAppDetail()
        }, {
            it.dismissAllowingStateLoss()
        })

}

/**
 * Same dialog, shown on the given fragment manager.
 */
@JvmName("showPermissionHintDialogOn")
fun showPermissionHintDialog(fragmentManager: FragmentManager, hint: String) {
    // JvmName is required because the extension above also compiles to a static (FragmentManager,
    // String) method with the same name.
    fragmentManager.showPermissionHintDialog(hint)
}
