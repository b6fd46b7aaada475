/*
 * Bottom-anchored dialog for creating a custom item. showDialog stores the caller's done and
 * cancel callbacks before showing, and the button clicks later read them. Cancel runs the cancel
 * callback. Done asks the view model to add the matter and passes the MainMatterBean it hands back
 * to the done callback. Tapping the picture opens a picker: a picked file's path goes to
 * viewmodel.notifyImage with false, and a custom-camera capture's path goes with true.
 */
package com.briletor.clockplan.module.main.dialog

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentManager
import com.orhanobut.logger.Logger
import com.briletor.base.binding.command.BindingAction
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.FileUtil
import com.briletor.clockplan.BaseSuperDialog
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.DialogCreateCusItemBinding
import com.briletor.clockplan.ext.showTakephoto
import com.briletor.clockplan.module.dialog.DialogChoosePic
import com.briletor.clockplan.module.main.viewmodel.DialogCreateCusItemViewModel
import com.briletor.clockplan.module.plan.activity.CustomCameraActivity
import com.briletor.clockplan.module.plan.activity.CustomCameraConcat
import com.briletor.clockplan.repo.http.beans.MainMatterBean
import com.demon.corektx.getActivityResult
import com.zhihu.matisse.MimeType

class DialogCreateCusItem : BaseSuperDialog<DialogCreateCusItemViewModel, DialogCreateCusItemBinding>() {

    /**
     * Both callbacks default to no-ops, so a dialog shown without them, or clicked before
     * showDialog, simply does nothing.
     */
    private var cancelUnit: DialogCreateCusItem.() -> Unit = {}
    private var doneUnit: DialogCreateCusItem.(MainMatterBean) -> Unit = {}

    override fun initData(bundle: Bundle?) {
        dialog?.apply {
            isCancelable = true
            setCancelable(true)
            // Back presses can cancel the dialog, but touches outside it do not dismiss it.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun initViewListener() {
        super.initViewListener()
        ViewAdapter.onClickCommand(databinding.btnCancel, BindingCommand<Any>(BindingAction { cancelUnit.invoke(this) }), false)
        // doneUnit runs only inside the callback given to addMainMatter, so the caller gets the
        // bean the view model produces, not one built here.
        ViewAdapter.onClickCommand(databinding.btnDone, BindingCommand<Any>(BindingAction { viewmodel.addMainMatter { doneUnit.invoke(this, it) } }), false)
        ViewAdapter.onClickCommand(databinding.picture, BindingCommand<Any>(BindingAction {
            showTakephoto(mode = 1,
                result = { dialog, _, list ->
                    dialog.dismissAllowingStateLoss()
                    // the receiver here is the picker dialog, so the view model is taken from this dialog explicitly
                    this@DialogCreateCusItem.viewmodel.notifyImage(FileUtil.getPath(this.context, list?.get(0)?.uri), false)
                },
                mineTypeSet = MimeType.ofAll(),
                ext = { dialog, type -> when (type) {
                    // The custom camera activity is launched and its result is read from the
                    // "extra_params_key" parcel. If the result has no data or no parcel, nothing
                    // is logged, the picker stays open and no image is set.
                    DialogChoosePic.ChooseType.CAMERA -> {
                        activity?.let { activity ->
                            getActivityResult(activity)?.launch(Intent(activity, CustomCameraActivity::class.java), false,
                                ActivityResultCallback<ActivityResult> { result ->
                                    result.data?.getParcelableExtra<CustomCameraConcat>("extra_params_key")?.let {
                                        Logger.wtf("拍照返回:$it")
                                        dialog.dismissAllowingStateLoss()
                                        viewmodel.notifyImage(it.file.absolutePath, true)
                                    }
                                })
                        }
                        // This branch yields true even when activity is null and nothing is
                        // launched; every other choice type yields false.
                        true
                    }

                    else -> {
                        false
                    }
                }
                })
        }), false)
    }

    override fun onStart() {
        super.onStart()
        // Window settings go in onStart because the dialog window exists by then. A MATCH_PARENT
        // width with a WRAP_CONTENT height pins the dialog full-width to the bottom edge.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialog_bottom_inout_anim)
            // The edited attributes are assigned back to the window so the new size takes effect.
            attributes = attributes?.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * The callbacks are replaced on every call, so only the latest pair is used; the fixed tag
     * identifies this dialog in the fragment manager.
     */
    fun showDialog(
        fragmentManager: FragmentManager,
        doneUnit: DialogCreateCusItem.(MainMatterBean) -> Unit = {},
        cancelUnit: DialogCreateCusItem.() -> Unit = {}) {
        this.doneUnit = doneUnit
        this.cancelUnit = cancelUnit
        super.show(fragmentManager, "dialog_create_cusitem")
    }
}
