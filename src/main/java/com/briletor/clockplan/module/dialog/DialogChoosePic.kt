/*
 * Shows a bottom sheet offering camera, gallery or cancel, and passes the picked media items back
 * to the caller. Each button first asks itemUnit whether the caller handles that choice itself. If
 * not, the needed runtime permissions are requested through a single shared permission popup. On
 * grant, a photo capture or media picker is started, and its items reach resultUnit together with
 * the chosen type. The options are stored by the custom show overload and read only when a button
 * is tapped, so that overload should be used instead of the plain one.
 */
package com.briletor.clockplan.module.dialog

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import com.demon.core.DeMonActivityResult
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.getAppName
import com.briletor.base.utils.getGlobalColor
import com.briletor.base.utils.getGlobalDimen
import com.briletor.base.utils.screenWidth
import com.briletor.clockplan.BaseSuperBottomSheetDialog
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.DialogChoosePicBinding
import com.briletor.clockplan.ext.capturePhoto
import com.briletor.clockplan.ext.showPermissionHintDialog
import com.briletor.clockplan.ext.takePhoto
import com.briletor.clockplan.module.dialog.viewmodel.DialogChoosePicViewModel
import com.briletor.clockplan.module.mediachoose.MediaSelectParam
import com.briletor.permission.PermissionPopView
import com.briletor.permission.permissions.callbacks.InlinePermissionBehavior
import com.briletor.permission.showAutoPermissionPop
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.Item

class DialogChoosePic : BaseSuperBottomSheetDialog<DialogChoosePicViewModel, DialogChoosePicBinding>(),
    InlinePermissionBehavior {

    enum class ChooseType {
        CAMERA, GALLERY, CANCEL // 拍照，相册，取消
    }

    /**
     * Created lazily on the first permission request and reused for later ones, so repeated taps
     * share one popup.
     */
    private var permissionView: PermissionPopView? = null

    // 拍照结果回调（TakePicture）
    private val takePhotoApi = DeMonActivityResult<Uri, Boolean>(this, ActivityResultContracts.TakePicture())

    // 文件选择参数
    private var maxCount = 1 // 最大数量
    private var maxCountHintRes = R.string.media_select_maxreach // 最大数量提示
    private var mimeType: Set<MimeType>? = null // 媒体选择类型
    /**
     * Called with the dialog as receiver and again as the first argument, so callers can use
     * either form.
     */
    private var resultUnit: DialogChoosePic.(DialogChoosePic, ChooseType, List<Item>) -> Unit =
        { _, _, _ -> } // 选择结果回调
    /**
     * Returning true means the caller handled the tap, which skips the built-in permission request
     * or dismissal.
     */
    private var itemUnit: (DialogChoosePic, ChooseType) -> Boolean =
        { _, _ -> false } // 选择项目回调(补充实现：拦截默认实现)

    override fun onStart() {
        super.onStart()
        // 位置靠底
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialog_bottom_inout_anim)
            // Stretches the window to the full screen width so the sheet spans the bottom edge.
            attributes = attributes.apply { width = screenWidth() }
        }
    }

    override fun initViewListener() {
        super.initViewListener()
        ViewAdapter.onClickCommand(databinding.btnCamera, BindingCommand<Any> {
            // The permission request runs only when itemUnit returns false, which is the default.
            if (!itemUnit(this, ChooseType.CAMERA)) {
                requestPermissionBehavior(
                    arrayOf(Manifest.permission.CAMERA),
                    getString(R.string.permission_camera_hint, activity?.getAppName("App")),
                    {
                        // Success hands the result list to resultUnit tagged CAMERA, and failure
                        // only shows an error message.
                        capturePhoto(takePhotoApi, null,
                            { result -> resultUnit(this, this, ChooseType.CAMERA, result) },
                            { showError("拍照失败") }
                        )
                    },
                    { showPermissionHintDialog(parentFragmentManager, it) }
                )
            }
        }, false)
        ViewAdapter.onClickCommand(databinding.btnGallery, BindingCommand<Any> {
            if (!itemUnit(this, ChooseType.GALLERY)) {
                requestPermissionBehavior(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    getString(R.string.permission_storage_hint, activity?.getAppName("App")),
                    {
                        // A fresh empty list is built on every tap, and maxCount, maxCountHintRes
                        // and mimeType are read at tap time, so values set by show apply.
                        takePhoto(MediaSelectParam(maxCount, ArrayList(), maxCountHintRes, mimeType),
                            { result -> resultUnit(this, this, ChooseType.GALLERY, result) },
                            { showError("选择失败") }
                        )
                    },
                    { showPermissionHintDialog(parentFragmentManager, it) }
                )
            }
        }, false)
        ViewAdapter.onClickCommand(databinding.btnCancel, BindingCommand<Any> {
            // Cancel dismisses only when itemUnit does not intercept it, and the result callback
            // is never called for it.
            if (!itemUnit(this, ChooseType.CANCEL)) dismissAllowingStateLoss()
        }, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // Sets both the dialog's own flags and the fragment flag, so back press and touches
        // outside the sheet close it.
        isCancelable = true
    }

    fun show(
        fragmentManager: FragmentManager,
        maxCount: Int = 1,
        maxCountHintRes: Int = R.string.media_select_maxreach,
        unit: DialogChoosePic.(DialogChoosePic, ChooseType, List<Item>) -> Unit = { _, _, _ -> },
        itemUnit: (DialogChoosePic, ChooseType) -> Boolean = { _, _ -> false },
        mimeType: Set<MimeType>? = null
    ) {
        // These assignments must come before showing, because the click handlers read the fields
        // later.
        this.maxCount = maxCount
        this.maxCountHintRes = maxCountHintRes
        this.resultUnit = unit
        this.itemUnit = itemUnit
        this.mimeType = mimeType
        show(fragmentManager, "dialog_choosepic")
    }

    /**
     * Does nothing when the fragment is not attached to an activity, so neither callback runs
     * then.
     */
    override fun requestPermissionBehavior(
        permissions: Array<String>,
        hint: String?,
        successCall: () -> Unit,
        failedCall: (String) -> Unit
    ) {
        activity?.run {
            if (permissionView == null) {
                permissionView = showAutoPermissionPop(this, getGlobalColor(R.color.colorPrimary), getGlobalDimen(com.chad.library.R.dimen.dp_10))
            }
            // The success and failure lambdas are wrapped and forwarded to the caller's callbacks.
            permissionView?.requestPermission(this, permissions, hint, { successCall() }, { failedCall(it) })
        }
    }
}
