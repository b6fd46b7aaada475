/*
 * Routes a bottom-sheet dialog's view-model signals and dialog calls to the app's shared helpers.
 * Error text and toasts end in showGlobalToast, while loading, message, progress and dismiss calls
 * go to the showLoading, updatePercent and dismissLoading extensions. Style and variable id are
 * fixed here, and subclasses choose the view-model and binding types.
 */
package com.briletor.clockplan

import androidx.databinding.ViewDataBinding
import com.briletor.base.base.BaseVMBottomSheetDialogFragment
import com.briletor.base.base.BaseViewModel
import com.briletor.base.utils.getGlobalString
import com.briletor.base.utils.showGlobalToast
import com.briletor.clockplan.ext.dismissLoading
import com.briletor.clockplan.ext.showLoading
import com.briletor.clockplan.ext.updatePercent

import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseSuperBottomSheetDialog<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseVMBottomSheetDialogFragment<VM, DB>() {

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
     * A null message shows nothing; any other text goes through the same toast as
     * handleShowErrorMsg.
     */
    override fun showError(errorMsg: String?) {
        if (errorMsg != null) {
            showToast(errorMsg)
        }
    }

    /**
     * Wraps the disposable with the localized loading text so the loading view receives both; the
     * two-argument overload below builds the identical param.
     */
    override fun showCancelableDialog(disposable: Disposable?) {
        showLoading(
            BaseViewModel.ShowLoadingParam(
                disposable,
                getGlobalString(R.string.loading)
            )
        )
    }

    override fun showCancelableDialog(disposable: Disposable?, forceCancel: Boolean) {
        showLoading(
            BaseViewModel.ShowLoadingParam(
                disposable,
                getGlobalString(R.string.loading)
            )
        )
    }

    /**
     * Always passes false, unlike handleDismissLoading, which forwards the caller's flag.
     */
    override fun dismissDialog() {
        dismissLoading(false)
    }

    /**
     * Reuses showLoading with no disposable, so a message update carries only the new text.
     */
    override fun updateDialogMsg(msg: String?) {
        showLoading(BaseViewModel.ShowLoadingParam(null, msg))
    }

    override fun updateDialogProgress(progress: Int) {
        updatePercent(progress)
    }

}
