/*
 * Handles an incoming link by passing its intent to a ClockplanSchemeParser and then finishing at
 * once, so the activity never shows a screen of its own. This runs both when the activity is first
 * created and when a running instance receives a new intent. It also implements IBaseView and
 * passes itself to the parser. Its error calls go to a centered global toast, and its dialog calls
 * go to the shared showLoading, dismissLoading and updatePercent extensions.
 */
package com.briletor.clockplan.module.scheme.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.briletor.base.base.BaseViewModel
import com.briletor.base.base.IBaseView
import com.briletor.base.utils.getGlobalString
import com.briletor.base.utils.showGlobalToast
import com.briletor.clockplan.R
import com.briletor.clockplan.ext.dismissLoading
import com.briletor.clockplan.ext.showLoading
import com.briletor.clockplan.ext.updatePercent
import com.briletor.clockplan.module.scheme.ClockplanSchemeParser
import com.briletor.clockplan.module.scheme.SchemeParser
import io.reactivex.rxjava3.disposables.Disposable

/**
 * @ClassName: EmptySchemeLaunchActivity
 * @Description:  空外链处理类  解析外链后直接关闭,不在 MainActivity 等 UI 里面处理
 */
class EmptySchemeLaunchActivity(): FragmentActivity(), IBaseView {
    /**
     * One parser instance serves both entry points for the life of this activity.
     */
    private val parser: SchemeParser = ClockplanSchemeParser()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish follows straight after parse returns, so the activity lasts only as long as the
        // parse call.
        parser.parse(this, intent)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The intent parameter is parsed rather than getIntent(), which still returns the original
        // intent unless setIntent is called.
        parser.parse(this, intent)
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun getIBContext(): EmptySchemeLaunchActivity {
        return this
    }

    override fun showError(errorMsg: String?) {
        errorMsg.showGlobalToast(true, Gravity.CENTER)
    }

    override fun showCancelableDialog(disposable: Disposable?) {
        showLoading(BaseViewModel.ShowLoadingParam(disposable, getGlobalString(R.string.loading)))
    }

    /**
     * forceCancel is not read; this overload shows the same cancelable loading dialog as the one
     * above.
     */
    override fun showCancelableDialog(disposable: Disposable?, forceCancel: Boolean) {
        showLoading(BaseViewModel.ShowLoadingParam(disposable, getGlobalString(R.string.loading)))
    }

    override fun dismissDialog() {
        dismissLoading(true)
    }

    override fun updateDialogMsg(msg: String?) {
        // Updating the message re-shows the loading dialog with no disposable attached and msg as
        // its text.
        showLoading(BaseViewModel.ShowLoadingParam(null, msg))
    }

    override fun updateDialogProgress(progress: Int) {
        updatePercent(progress)
    }
}
