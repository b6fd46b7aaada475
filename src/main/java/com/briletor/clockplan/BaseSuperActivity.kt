/*
 * Each display hook that the base activity calls with a message, a progress value or a disposable
 * ends in one of three extension calls (showLoading, dismissLoading, updatePercent) or in the
 * global toast. A subclass therefore only chooses its view model and binding types.
 */
package com.briletor.clockplan

import androidx.databinding.ViewDataBinding
import com.briletor.base.base.BaseVMActivity
import com.briletor.base.base.BaseViewModel
import com.briletor.base.utils.getGlobalString
import com.briletor.base.utils.showGlobalToast
import com.briletor.clockplan.ext.dismissLoading
import com.briletor.clockplan.ext.showLoading
import com.briletor.clockplan.ext.updatePercent

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Activity counterpart of BaseSuperFragment and the two dialog bases: the view model is bound to
 * variable 2 (BR.vm), and loading, progress and messages go through the same extensions and the
 * global toast. Page statistics follow the activity's resume and pause.
 */
abstract class BaseSuperActivity<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseVMActivity<VM, DB>() {

    /**
     * ActivityNotifyBindingImpl.setVariable accepts only id 2 for its view model. With any other
     * number it returns false, and such a layout would get no view model.
     */
    override fun getVariableId(): Int {
        return 2
    }

    override fun onResume() {
        super.onResume()
        BuriedPointUtil.onPageResume(this)
    }

    override fun onPause() {
        super.onPause()
        BuriedPointUtil.onPagePause(this)
    }

    override fun handleDismissLoading(dismiss: Boolean) {
        dismissLoading(dismiss)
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
     * A null message shows nothing, so a failure without text stays silent.
     */
    override fun showError(errorMsg: String?) {
        if (errorMsg != null) {
            showToast(errorMsg)
        }
    }

    /**
     * The disposable travels with the loading text in ShowLoadingParam. The overload below builds
     * the same parameters, so its forceCancel changes nothing here.
     */
    override fun showCancelableDialog(disposable: Disposable?) {
        showLoading(BaseViewModel.ShowLoadingParam(disposable, getGlobalString(R.string.loading)))
    }

    override fun showCancelableDialog(disposable: Disposable?, forceCancel: Boolean) {
        showLoading(BaseViewModel.ShowLoadingParam(disposable, getGlobalString(R.string.loading)))
    }

    override fun dismissDialog() {
        dismissLoading(false)
    }

    /**
     * Passes no disposable, only the new text, through the same showLoading that first showed the
     * dialog.
     */
    override fun updateDialogMsg(msg: String?) {
        showLoading(BaseViewModel.ShowLoadingParam(null, msg))
    }

    override fun updateDialogProgress(progress: Int) {
        updatePercent(progress)
    }
}
