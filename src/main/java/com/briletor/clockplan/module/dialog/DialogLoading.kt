/*
 * Shows a loading dialog whose text is a cached message, optionally followed by a progress
 * percentage. Whether the user can cancel it is decided in initData from two fields that callers
 * set beforehand: an attached Rx subscription or the canForceCancel flag. Pressing back disposes
 * that subscription, and every dismissal is passed on to dismissListener. onStart centres the
 * window and stretches it to the full screen width.
 */
package com.briletor.clockplan.module.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import com.briletor.base.utils.screenWidth
import com.briletor.clockplan.BaseSuperDialog
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.LayoutLoadingBinding
import com.briletor.clockplan.module.dialog.viewmodel.LoadingViewModel
import io.reactivex.rxjava3.disposables.Disposable

class DialogLoading : BaseSuperDialog<LoadingViewModel, LayoutLoadingBinding>() {
    /**
     * 取消加载回调监听
     */
    interface OnDismissListener {
        fun onDismiss(dialogFragment: DialogInterface?)
    }

    /**
     * Rxjava回调
     */
    var disposable: Disposable? = null

    /**
     * canForceCancel 是否可以强制手动取消
     */
    var canForceCancel = false

    /**
     * 取消回调
     */
    var dismissListener: OnDismissListener? = null

    /**
     * 缓存的信息
     */
    var cacheMsg: String? = null

    override fun getVariableId(): Int = 2

    override fun initData(bundle: Bundle?) {
        dialog?.let {
            // The dialog is cancelable only when there is a subscription to stop or forced
            // cancelling is allowed, so disposable or canForceCancel must be set before initData
            // runs.
            if (disposable != null || canForceCancel) {
                isCancelable = true
                it.setCancelable(true)
            } else {
                isCancelable = false
                it.setCancelable(false)
            }
            it.setCanceledOnTouchOutside(false)
            // Returning false keeps the default back handling, so a cancelable dialog still closes
            // after the subscription is disposed.
            it.setOnKeyListener { _, keyCode, _ ->
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    disposable?.dispose()
                }
                return@setOnKeyListener false
            }
            // This reapplies a message that updateMsg stored before the binding existed.
            cacheMsg?.let { nmsg ->
                databinding.tv.text = nmsg
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs after the base dismissal handling, whatever caused the dismissal.
        dismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            if (null != it.window) {
                val window = it.window
                if (null != window) {
                    window.setGravity(Gravity.CENTER)
                    window.setWindowAnimations(R.style.dialog_scale_inout_anim)
                    val layoutParams = window.attributes
                    layoutParams.width = screenWidth()
                    window.attributes = layoutParams
                }
            }
        }
    }

    fun updateProgress(progress: Int) {
        activity?.runOnUiThread {
            try {
                // With cacheMsg "Uploading" and progress 40, this shows "Uploading(40%)"; with no
                // cached message it shows "(40%)". Nothing happens when the fragment has no
                // activity.
                databinding.tv.text = (cacheMsg ?: "") + "(${progress}%)"
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * 更新文案
     */
    fun updateMsg(msg: String?) {
        // A null message is ignored and the previous text stays; the cached value is what
        // updateProgress and initData build on.
        msg?.let { nmsg ->
            cacheMsg = nmsg
            databinding?.run {
                tv.text = nmsg
            }
        }
    }
}
