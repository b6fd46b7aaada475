/*
 * Routes a regular dialog fragment's view-model signals and dialog calls to shared helpers. Error
 * text and toasts end in showGlobalToast, while loading, message, progress and dismiss calls go to
 * the showLoading, updatePercent and dismissLoading extensions. The dialog style and variable id
 * are fixed here, which leaves subclasses to choose the view-model and binding types.
 */
package com.briletor.clockplan

import androidx.databinding.ViewDataBinding
import com.briletor.base.base.BaseVMDialogFragment
import com.briletor.base.base.BaseViewModel
import com.briletor.base.utils.getGlobalString
import com.briletor.base.utils.showGlobalToast
import com.briletor.clockplan.ext.dismissLoading
import com.briletor.clockplan.ext.showLoading
import com.briletor.clockplan.ext.updatePercent

import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseSuperDialog<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseVMDialogFragment<VM, DB>() {

    override fun getVariableId(): Int {
        return 2
    }

    override fun getStyle(): Int {
        return R.style.dialog
    }

    override fun handleShowErrorMsg(errorMsg: String) {
        showToast(errorMsg)
    }

    override fun showToast(msg: String) {
        msg.showGlobalToast()
    }

    override fun handleShowLoading(msg: BaseViewModel.ShowLoadingParam) {
        showLoading(msg)
    }

    override fun handleUpdatePercent(percent: Int) {
        updatePercent(percent)
    }

    override fun handleDismissLoading(b: Boolean) {
        dismissLoading(b)
    }

    /**
     * Null messages are ignored; any other text takes the same toast path as handleShowErrorMsg.
     */
    override fun showError(errorMsg: String?) {
        if (errorMsg != null) {
            showToast(errorMsg)
        }
    }

    override fun showCancelableDialog(disposable: Disposable?) {
        showLoading(
            BaseViewModel.ShowLoadingParam(
                disposable,
                getGlobalString(R.string.loading)
            )
        )
    }

    /**
     * Builds the same param as the one-argument overload: the disposable plus the localized
     * loading text.
     */
    override fun showCancelableDialog(disposable: Disposable?, forceCancel: Boolean) {
        showLoading(
            BaseViewModel.ShowLoadingParam(
                disposable,
                getGlobalString(R.string.loading)
            )
        )
    }

    /**
     * Passes false every time, whereas handleDismissLoading forwards its caller's flag.
     */
    override fun dismissDialog() {
        dismissLoading(false)
    }

    /**
     * No disposable is attached, only the new text.
     */
    override fun updateDialogMsg(msg: String?) {
        showLoading(BaseViewModel.ShowLoadingParam(null, msg))
    }

    override fun updateDialogProgress(progress: Int) {
        updatePercent(progress)
    }

}
