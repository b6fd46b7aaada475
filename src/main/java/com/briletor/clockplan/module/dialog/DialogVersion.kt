/*
 * Shows an app-update prompt for one VersionBean, either downloading the new APK or opening the
 * app market. showDialog does not display anything itself: it stores the bean in the fragment
 * arguments under "extra_params_key" and registers this dialog with MainSceneMQ, whose later
 * update callback shows it on the activity's fragment manager. initParam reads the bean back under
 * the same key, and onSaveInstanceState writes it again so it survives recreation. onDismiss
 * unregisters from MainSceneMQ.
 */
package com.briletor.clockplan.module.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.JumpUtils
import com.briletor.base.utils.screenWidth
import com.briletor.clockplan.BaseSuperDialog
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.DialogVersionBinding
import com.briletor.clockplan.ext.getParcelParam
import com.briletor.clockplan.ext.saveParcelParam
import com.briletor.clockplan.module.dialog.viewmodel.DialogVersionViewModel
import com.briletor.clockplan.module.mainSceneMQ.MainSceneMQ
import com.briletor.clockplan.module.mainSceneMQ.MainSceneMQObserver
import com.briletor.clockplan.repo.http.beans.VersionBean
import com.briletor.clockplan.utils.download.MIMEUtil
import com.briletor.clockplan.utils.download.SystemDownloadManager
import com.briletor.clockplan.utils.html.HtmlUrlSpanUtil

/**
 * 简述：版本更新
 */
class DialogVersion :
    BaseSuperDialog<DialogVersionViewModel, DialogVersionBinding>(), MainSceneMQObserver<VersionBean> {

    /**
     * Set only by initParam, so it stays null until then; every later read goes through a safe
     * call.
     */
    private var version: VersionBean? = null

    /**
     * Returns false when no VersionBean is found under "extra_params_key". The key must match the
     * one used in showDialog and onSaveInstanceState.
     */
    override fun initParam(savedInstanceState: Bundle?): Boolean {
        var isSucc = false
        val params = getParcelParam<VersionBean>(savedInstanceState, "extra_params_key")
        if (params != null) {
            version = params
            isSucc = true
        }
        return isSucc
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveParcelParam(outState, "extra_params_key", version)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both the fragment flag and the dialog's own flags are cleared, so neither back nor a tap
        // outside closes the prompt. Only the buttons dismiss it.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Cancel is hidden only when force_update is exactly true; null or false keeps it visible.
        databinding.btnCancel.visibility = if (version?.force_update == true) View.GONE else View.VISIBLE

        // Lets a long changelog scroll inside the TextView. The comment text is then rendered with
        // clickable URL spans.
        databinding.content.movementMethod = ScrollingMovementMethod()
        HtmlUrlSpanUtil(activity).formatURLSpan(databinding.content, version?.comment)
    }

    override fun initViewListener() {
        super.initViewListener()
        ViewAdapter.onClickCommand(
            databinding.btnCancel,
            BindingCommand<Any> {
                // Allowing state loss keeps the dismiss from throwing if the host state has
                // already been saved.
                dismissAllowingStateLoss()
            }, false)
        ViewAdapter.onClickCommand(
            databinding.btnDone,
            BindingCommand<Any> {
                // Only the first entry of main_packages is tried. If the list is null or empty, or
                // that entry is null or has an empty url, control falls through to the market.
                version?.main_packages?.let {
                    if (!it.isNullOrEmpty()) {
                        val downLoad = it[0]
                        if (downLoad != null && !TextUtils.isEmpty(downLoad.url)) {
                            SystemDownloadManager()
                                .download(ibContext, downLoad.url, MIMEUtil.APK)
                            // Leaving here skips the market fallback below.
                            return@BindingCommand
                        }
                    }
                }

                context?.run {
                    JumpUtils.openMarket(this)
                }
            }, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            val window = window
            if (window != null) {
                window.setGravity(Gravity.CENTER)
                window.setWindowAnimations(R.style.dialog_scale_inout_anim)
                val attributes = window.attributes
                // The width is 72.8% of the screen width; a 1080 px screen gives 1080 × 0.728 =
                // 786.24, truncated to 786 px.
                attributes.width = (screenWidth() * .728f).toInt()
                window.attributes = attributes
            }
        }
    }

    /**
     * The bean goes into the arguments before registering, so initParam can find it when
     * MainSceneMQ later shows the dialog through update.
     */
    fun showDialog(acvity: FragmentActivity?, version: VersionBean) {
        val args = Bundle()
        args.putParcelable("extra_params_key", version)
        arguments = args

        MainSceneMQ.getInstance().addObserver(acvity, this, version)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removes the observer that showDialog registered, keyed by the hosting activity.
        MainSceneMQ.getInstance().removeObserver(activity)
    }

    override fun update(acvity: FragmentActivity?) {
        // Skips showing when there is no activity or it is finishing.
        if (acvity != null && !acvity.isFinishing) {
            show(acvity.supportFragmentManager, "dialog_version")
        }
    }
}
