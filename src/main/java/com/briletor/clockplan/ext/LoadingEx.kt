/*
 * Shares one lazily created DialogLoading across every activity and fragment, with the top-level
 * isShowLoading flag recording whether it is meant to be on screen. showLoading first detaches the
 * dialog from another activity's fragment manager if needed. It then adds the dialog only when it
 * is neither added nor flagged as showing, and always updates its message. dismissLoading removes
 * the dialog and clears the flag. The Fragment overloads forward to the host activity and do
 * nothing while the fragment is detached.
 */
package com.briletor.clockplan.ext

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.briletor.base.base.BaseViewModel
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.briletor.clockplan.module.dialog.DialogLoading

/**
 * Set true when the dialog is added, and cleared on removal, on the dismiss callback or when a
 * RuntimeException is caught.
 */
var isShowLoading = false

private val loadingDialog by lazy {
    DialogLoading()
}

/** dismiss loading */
fun FragmentActivity.dismissLoading(immediately: Boolean = false) {
    try {
        val loadingFrg: DialogLoading = loadingDialog
        (loadingFrg.fragmentManager ?: supportFragmentManager).beginTransaction().remove(loadingFrg).commitAllowingStateLoss()
        isShowLoading = false
    } catch (e: RuntimeException) {
        e.printStackTrace()
    }
}

/** show loading */
fun FragmentActivity.showLoading(msg: BaseViewModel.ShowLoadingParam) {
    try {
        loadingDialog.apply {
            // Resets the flag when the dialog is dismissed from its own side.
            dismissListener = object : DialogLoading.OnDismissListener{
                override fun onDismiss(dialogFragment: DialogInterface?) {
                    isShowLoading = false
                }
            }
            disposable = msg.disposable
        }
        val owner = loadingDialog.fragmentManager
        if (owner != null && owner != supportFragmentManager) {
            // commitNow makes the removal finish synchronously, so the isLoadingEnable check below
            // sees isAdded as false.
            owner.beginTransaction().remove(loadingDialog).commitNowAllowingStateLoss()
            isShowLoading = false
        }
        if (isLoadingEnable()) { //show options loading
            supportFragmentManager.beginTransaction().add(loadingDialog, "dialog_loading").commitAllowingStateLoss()
            isShowLoading = true
        }
        // Runs even when the dialog is already showing, so a repeated call only changes the text.
        loadingDialog.updateMsg(msg.msg)
    } catch (e: RuntimeException) {
        isShowLoading = false
        e.printStackTrace()
    }
}

fun FragmentActivity.updatePercent(percent: Int) {
    if (!isFinishing) {
        loadingDialog.updateProgress(percent)
    }
}

/** dismiss dialog loading */
fun Fragment.dismissLoading(immediately: Boolean) {
    activity?.dismissLoading(immediately)
}

/** show dialog loading */
fun Fragment.showLoading() {
    showLoading(BaseViewModel.ShowLoadingParam(null, getGlobalString(R.string.loading)))
}

fun Fragment.showLoading(msg: BaseViewModel.ShowLoadingParam) {
    activity?.showLoading(msg)
}

fun Fragment.updatePercent(percent: Int) {
    activity?.updatePercent(percent)
}

fun isLoadingEnable(): Boolean{
    return !loadingDialog.isAdded && !isShowLoading
}
