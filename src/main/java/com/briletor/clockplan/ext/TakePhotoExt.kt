/*
 * Extension functions that let activities, fragments, dialogs and bottom-sheet dialogs pick media
 * from the gallery, take a photo with the camera, or open the photo-choice dialog. The fragment
 * and dialog versions do no work of their own. They forward to the matching activity version only
 * when their host activity is a BaseSuperActivity. Each activity version starts a coroutine on
 * lifecycleScope, asks for permissions first, then opens the picker or the camera and reports
 * through successCall or failedCall. Any exception on that path goes to handlePermissionError.
 */
package com.briletor.clockplan.ext

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.demon.core.DeMonActivityResult
import com.briletor.base.base.BaseViewModel
import com.briletor.base.base.BaseViewModel.ShowLoadingParam
import com.briletor.base.utils.showGlobalToast
import com.briletor.clockplan.BaseSuperActivity
import com.briletor.clockplan.BaseSuperBottomSheetDialog
import com.briletor.clockplan.BaseSuperDialog
import com.briletor.clockplan.BaseSuperFragment
import com.briletor.clockplan.R
import com.briletor.clockplan.module.dialog.DialogChoosePic
import com.briletor.clockplan.module.dialog.DialogChoosePic.ChooseType
import com.briletor.clockplan.module.mediachoose.MediaSelectParam
import com.briletor.clockplan.module.permisstions.requestPermissionsForResult
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.listener.OnMatisseViewActionListener
import java.io.File
import kotlinx.coroutines.launch

fun <VM : BaseViewModel, DB : ViewDataBinding> BaseSuperBottomSheetDialog<VM, DB>.takePhoto(
    mediaSelectParam: MediaSelectParam = MediaSelectParam(), successCall: (List<Item>) -> Unit = {}, failedCall: () -> Unit = {}
) {
    // The is-check tests only the raw BaseSuperActivity type, so the cast to VM and DB is
    // unchecked. When the host is another kind of activity, or there is none, the call is dropped
    // and neither successCall nor failedCall runs.
    if (activity is BaseSuperActivity<*, *>) (activity as BaseSuperActivity<VM, DB>).apply {
        takePhoto(mediaSelectParam, successCall, failedCall)
    }
}

fun <VM : BaseViewModel, DB : ViewDataBinding> BaseSuperDialog<VM, DB>.takePhoto(
    mediaSelectParam: MediaSelectParam = MediaSelectParam(), successCall: (List<Item>) -> Unit = {}, failedCall: () -> Unit = {}
) {
    if (activity is BaseSuperActivity<*, *>) (activity as BaseSuperActivity<VM, DB>).apply {
        takePhoto(mediaSelectParam, successCall, failedCall)
    }
}

fun <VM : BaseViewModel, DB : ViewDataBinding> BaseSuperFragment<VM, DB>.takePhoto(
    mediaSelectParam: MediaSelectParam = MediaSelectParam(), successCall: (List<Item>) -> Unit = {}, failedCall: () -> Unit = {}
) {
    // The fragment version behaves the same way: a host that is not a BaseSuperActivity ends the
    // call silently, with no callback.
    if (activity is BaseSuperActivity<*, *>) (activity as BaseSuperActivity<VM, DB>).apply {
        takePhoto(mediaSelectParam, successCall, failedCall)
    }
}

fun <VM : BaseViewModel, DB : ViewDataBinding> BaseSuperActivity<VM, DB>.takePhoto(
    mediaSelectParam: MediaSelectParam = MediaSelectParam(), successCall: (List<Item>) -> Unit = {}, failedCall: () -> Unit = {}
) {
    // The coroutine is tied to the activity lifecycle, so the permission request and the picker
    // launch do not go ahead once the scope is cancelled.
    lifecycleScope.launch {
        try {
            // This runs before Matisse is built. If it throws, the picker is never opened and the
            // exception goes to the catch block below.
            requestPermissionsForResult(
                this@takePhoto, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
            // A null mimeType falls back to MimeType.ofImage(false). maxSelectable comes from
            // mediaSelectParam.maxCount, so with a default param the selection limit is whatever
            // MediaSelectParam sets.
            Matisse.from(this@takePhoto).choose(mediaSelectParam.mimeType ?: MimeType.ofImage(false)).showSingleMediaType(true)
                .countable(false).maxSelectable(mediaSelectParam.maxCount).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85F).imageEngine(GlideEngine()).theme(R.style.Matisse_Chat).showPreview(false)
                .setOnMatisseViewActionListener(object : OnMatisseViewActionListener {
                    // Loading is shown only when Matisse passes a FragmentActivity. Other contexts
                    // are ignored, so no spinner appears for them.
                    override fun onMatisseShowLoading(context: Context, msg: String) {
                        if (context is FragmentActivity) context.showLoading(ShowLoadingParam(null, msg))
                    }

                    // This follows the same FragmentActivity check as the show call, so a loading
                    // view that was shown is also the one dismissed.
                    override fun onMatisseDismissLoading(context: Context) {
                        if (context is FragmentActivity) context.dismissLoading()
                    }

                    // The toast does not use the given context; the message always goes through
                    // showGlobalToast.
                    override fun onMatisseShowToast(context: Context, msg: String) = showGlobalToast(msg)

                }).forResultByVip {
                    // A null result and an empty result are treated alike. For example, zero
                    // picked items call failedCall, while two picked items call successCall with a
                    // two-element list.
                    val result = Matisse.obtainFullItemResult(it)
                    if (result != null && result.isEmpty().not()) successCall(result.toList()) else failedCall()
                }
        } catch (e: Exception) {
            // This receives every exception raised in the try block, including picker setup
            // failures, not only permission errors.
            handlePermissionError(e)
        }
    }
}

fun <VM : BaseViewModel, DB : ViewDataBinding> BaseSuperBottomSheetDialog<VM, DB>.capturePhoto(
    capturePhotoApi: DeMonActivityResult<Uri, Boolean>, mediaSelectParam: MediaSelectParam? = MediaSelectParam(),
    successCall: (List<Item>) -> Unit = {}, failedCall: () -> Unit = {}
) {
    // This forwards to the activity version with the same arguments. A non-BaseSuperActivity host
    // drops the call, and no row is inserted into MediaStore.
    if (activity is BaseSuperActivity<*, *>) (activity as BaseSuperActivity<VM, DB>).apply {
        capturePhoto(capturePhotoApi, mediaSelectParam, successCall, failedCall)
    }
}

fun <VM : BaseViewModel, DB : ViewDataBinding> BaseSuperDialog<VM, DB>.capturePhoto(
    capturePhotoApi: DeMonActivityResult<Uri, Boolean>, mediaSelectParam: MediaSelectParam? = MediaSelectParam(),
    successCall: (List<Item>) -> Unit = {}, failedCall: () -> Unit = {}
) {
    if (activity is BaseSuperActivity<*, *>) (activity as BaseSuperActivity<VM, DB>).apply {
        capturePhoto(capturePhotoApi, mediaSelectParam, successCall, failedCall)
    }
}

fun <VM : BaseViewModel, DB : ViewDataBinding> BaseSuperFragment<VM, DB>.capturePhoto(
    capturePhotoApi: DeMonActivityResult<Uri, Boolean>, mediaSelectParam: MediaSelectParam? = MediaSelectParam(),
    successCall: (List<Item>) -> Unit = {}, failedCall: () -> Unit = {}
) {
    if (activity is BaseSuperActivity<*, *>) (activity as BaseSuperActivity<VM, DB>).apply {
        capturePhoto(capturePhotoApi, mediaSelectParam, successCall, failedCall)
    }
}

/**
 * 拍照 Activity 拓展
 */
fun <VM : BaseViewModel, DB : ViewDataBinding> BaseSuperActivity<VM, DB>.capturePhoto(
    capturePhotoApi: DeMonActivityResult<Uri, Boolean>, mediaSelectParam: MediaSelectParam? = MediaSelectParam(),
    successCall: (List<Item>) -> Unit = {}, failedCall: () -> Unit = {}
) {
    // The order of steps matters: the CAMERA permission first, then a MediaStore row to write
    // into, then the camera launch through capturePhotoApi.
    lifecycleScope.launch {
        try {
            // Only CAMERA is requested here. Unlike takePhoto, no storage permission is asked for
            // before inserting into MediaStore.
            requestPermissionsForResult(
                this@capturePhoto, arrayOf(
                    Manifest.permission.CAMERA
                )
            )
            /**
             * 获取文件 Uri ，外部存储已挂载时使用外部存储，否则使用内部存储
             */
            val uri: Uri? =
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
                else contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, ContentValues())

            // A null uri means the MediaStore insert returned nothing. A NullPointerException is
            // raised so that this case takes the same handlePermissionError path as a thrown
            // exception.
            if (uri != null) {
                // The result callback gets true only when the camera reports a saved image at uri.
                capturePhotoApi.launch(uri, false) { captured ->
                    if (captured) {
                        val fileList = arrayListOf<Item>()
                        // Previously selected paths (none without a param) come first and the new
                        // capture is appended last. Example: two selectedImgs give a three-item list with the new
                        // photo at index 2.
                        mediaSelectParam?.selectedImgs?.forEach { url -> fileList.add(Item(Uri.fromFile(File(url)))) }
                        fileList.add(Item(uri))
                        successCall(fileList)
                    } else {
                        // The row inserted before the launch is deleted when capture fails or is
                        // cancelled, so no empty image entry is left in MediaStore before
                        // failedCall runs.
                        contentResolver.delete(uri, null, null)
                        failedCall()
                    }
                }
            } else handlePermissionError(NullPointerException("null uri"))
        } catch (e: Exception) {
            handlePermissionError(e)
        }
    }
}

/**
 * 拍照功能
 *
 * @param maxCount 可选照片最大数量
 * @param maxCountHintRes 可选照片最大数量的提示
 * @param unit 完成选取后操作。dialogChoosePic 实例自身、dialogChoosePicApi 用于弹出需要当前弹框弹出的 dialog、ChooseType 由选择类型、List<Item> 选择出来的结果
 */
fun <VM : BaseViewModel, DB : ViewDataBinding> BaseSuperFragment<VM, DB>.showTakephoto(
    maxCount: Int = 1, @StringRes maxCountHintRes: Int = R.string.media_select_maxreach,
    unit: DialogChoosePic.(dialogChoosePicApi: DialogChoosePic, ChooseType, List<Item>?) -> Unit = { _, _, _ -> }
) {
    // A fragment with no attached activity does nothing. mimeType and itemUnit are not forwarded,
    // so the activity version gets its defaults: null, and a handler that always returns false.
    activity?.let { act ->
        if (act is BaseSuperActivity<*, *>) (act as BaseSuperActivity<VM, DB>).showTakephoto(maxCount, maxCountHintRes, unit)
    }
}

/**
 * 拍照功能
 *
 * @param mode 可选照片最大数量
 * @param maxCountHintRes 可选照片最大数量的提示
 * @param result 完成选取后操作。dialogChoosePic 实例自身、dialogChoosePicApi 用于弹出需要当前弹框弹出的 dialog、ChooseType 由选择类型、List<Item> 选择出来的结果
 * @param mineTypeSet 控制拍照 Dialog 选择范围
 * @param ext 控制弹窗展示下拉项的点击事件，处理自己的点击事件后返回 true 否则返回 false
 */
fun <VM : BaseViewModel, DB : ViewDataBinding> BaseSuperDialog<VM, DB>.showTakephoto(
    mode: Int = 1, @StringRes maxCountHintRes: Int = R.string.media_select_maxreach,
    result: DialogChoosePic.(dialogChoosePicApi: DialogChoosePic, ChooseType, List<Item>?) -> Unit = { _, _, _ -> },
    mineTypeSet: Set<MimeType>? = null, ext: (dialogChoosePic: DialogChoosePic, chooseType: ChooseType) -> Boolean = { _, _ -> false }
) {
    // Unlike the fragment version, this forwards mode as maxCount and also passes mineTypeSet and
    // ext through.
    activity?.let { act ->
        if (act is BaseSuperActivity<*, *>) (act as BaseSuperActivity<VM, DB>).showTakephoto(mode, maxCountHintRes, result, mineTypeSet, ext)
    }
}

/**
 * 拍照功能
 *
 * @param maxCount 可选照片最大数量
 * @param maxCountHintRes 可选照片最大数量的提示
 * @param callback 完成选取后操作。dialogChoosePic 实例自身、dialogChoosePicApi 用于弹出需要当前弹框弹出的 dialog、ChooseType 由选择类型、List<Item> 选择出来的结果
 * @param mimeType 控制拍照 Dialog 选择范围
 * @param itemUnit 控制弹窗展示下拉项的点击事件，处理自己的点击事件后返回 true 否则返回 false
 */
fun <VM : BaseViewModel, DB : ViewDataBinding> BaseSuperActivity<VM, DB>.showTakephoto(
    maxCount: Int = 1, @StringRes maxCountHintRes: Int = R.string.media_select_maxreach,
    callback: DialogChoosePic.(dialogChoosePicApi: DialogChoosePic, ChooseType, List<Item>?) -> Unit = { _, _, _ -> },
    mimeType: Set<MimeType>? = null, itemUnit: (dialogChoosePic: DialogChoosePic, chooseType: ChooseType) -> Boolean = { _, _ -> false }
) {
    // The show call takes itemUnit before mimeType, which is the reverse of this function's
    // parameter order. Keep that in mind when editing either signature. The dialog is attached to
    // supportFragmentManager, so it lives in the activity's fragment manager, not in a child
    // fragment's.
    DialogChoosePic().show(supportFragmentManager, maxCount, maxCountHintRes, callback, itemUnit, mimeType)
}
