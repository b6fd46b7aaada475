package com.briletor.clockplan.module.login.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.FileUtil
import com.briletor.clockplan.BaseSuperActivity
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.ActivityUserGuideBinding
import com.briletor.clockplan.ext.showTakephoto
import com.briletor.clockplan.module.login.viewmodel.LoginUserGuideViewModel

/**
 * Profile setup screen. Tapping the avatar opens the photo picker; the first chosen item's uri
 * becomes a file path and is passed to viewmodel.changeAvatar. The done button hands the activity
 * to viewmodel.updateClick.
 */
class LoginUserGuideActivity : BaseSuperActivity<LoginUserGuideViewModel, ActivityUserGuideBinding>() {

    override fun getVariableId(): Int {
        return 2
    }

    override fun needTransView(): View {
        // The !! makes this throw if the layout has no R.id.back view.
        return findViewById<AppCompatImageView>(R.id.back)!!
    }

    override fun initViewListener() {
        super.initViewListener()
        ViewAdapter.onClickCommand(databinding.avatar, BindingCommand {
            // The picker dialog is closed before the path is resolved, and only the first item,
            // items?.get(0), is used.
            showTakephoto(callback = { dialog, _, items ->
                dialog.dismissAllowingStateLoss()
                val filePath = FileUtil.getPath(this@LoginUserGuideActivity, items?.get(0)?.uri)
                refreshAvatar(filePath)
            })
        }, false)
        ViewAdapter.onClickCommand(databinding.loginContainerBtnDone, BindingCommand {
            // The activity itself is passed, so the view model can use it as a context.
            viewmodel.updateClick(this)
        }, false)
    }

    override fun initData(bundle: Bundle?) {
    }

    private fun refreshAvatar(path: String) {
        viewmodel.changeAvatar(path)
    }
}
