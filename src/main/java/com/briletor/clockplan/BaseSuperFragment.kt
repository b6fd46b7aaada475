/*
 * Routes a fragment's view-model signals and dialog calls to the app's shared helpers. Loading
 * show, message, percent and dismiss calls go to the showLoading, updatePercent and dismissLoading
 * extensions, and error text and toasts go to showGlobalToast. Unlike the two dialog bases it sets
 * no style; it only fixes the variable id at 2.
 */
package com.briletor.clockplan

import androidx.databinding.ViewDataBinding
import com.briletor.base.base.BaseVMFragment
import com.briletor.base.base.BaseViewModel
import com.briletor.base.utils.getGlobalString
import com.briletor.base.utils.showGlobalToast
import com.briletor.clockplan.ext.dismissLoading
import com.briletor.clockplan.ext.showLoading
import com.briletor.clockplan.ext.updatePercent

import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseSuperFragment<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseVMFragment<VM, DB>() {

    override fun getVariableId(): Int {
        return 2
    }

    override fun handleDismissLoading(b: Boolean) {
        dismissLoading(b)
    }

    override fun handleShowLoading(msg: BaseViewModel.ShowLoadingParam) {
        showLoading(msg)
    }

    override fun handleUpdatePercent(percent: Int) {
        updatePercent(percent)
    }

    override fun handleShowErrorMsg(errorMsg: String) {
        showToast(errorMsg)
    }

    override fun showToast(msg: String) {
        msg.showGlobalToast()
    }

    /**
     * A null error shows no toast.
     */
    override fun showError(errorMsg: String?) {
        if (errorMsg != null) {
            showToast(errorMsg)
        }
    }

    /**
     * The disposable travels inside the loading param together with the localized loading text;
     * the overload below builds the same param.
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
     * Uses a fixed false, not a caller-supplied flag as handleDismissLoading does.
     */
    override fun dismissDialog() {
        dismissLoading(false)
    }

    override fun updateDialogMsg(msg: String?) {
        showLoading(BaseViewModel.ShowLoadingParam(null, msg))
    }

    override fun updateDialogProgress(progress: Int) {
        updatePercent(progress)
    }

}
