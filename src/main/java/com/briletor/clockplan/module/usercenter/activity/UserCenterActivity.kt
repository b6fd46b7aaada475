/*
 * Sets up the user center screen: initData does nothing, and initViewListener, after the base
 * listeners, binds each row to a dialog, a web page, the VIP jump or a view model call. Avatar and
 * nickname changes go through UserCenterViewModel, and the nickname path reloads the user once the
 * dialog reports done. Logout and account deletion each need a confirm dialog first, whose done
 * button dismisses it and then calls the view model with this activity.
 */
package com.briletor.clockplan.module.usercenter.activity

import android.os.Bundle
import android.view.View
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.FileUtil
import com.briletor.base.utils.JumpUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.BaseSuperActivity
import com.briletor.clockplan.R
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.databinding.ActivityUsercenterBinding
import com.briletor.clockplan.ext.showTakephoto
import com.briletor.clockplan.module.dialog.DialogVersion
import com.briletor.clockplan.module.main.dialog.DialogConfirm
import com.briletor.clockplan.module.usercenter.dialog.DialogChangeNickname
import com.briletor.clockplan.module.usercenter.viewmodel.UserCenterViewModel

/**
 * User center: avatar, nickname, VIP, version, privacy and agreement pages, help group, logout and
 * account deletion. The back, copy-id and market rows are bound in the layout; the rest are wired
 * here.
 */
class UserCenterActivity : BaseSuperActivity<UserCenterViewModel, ActivityUsercenterBinding>() {

    /**
     * The pages that LoginLogic.jumpWeb opens from the privacy row and the user agreement row.
     */
    companion object {
        const val URL_PRIVACY = "https://app.example/privacy-protocol.html"
        const val URL_USER_AGREEMENT = "https://app.example/user-protocol.html"
    }

    override fun needTransView(): View = databinding.back

    override fun initData(bundle: Bundle?) {
    }

    override fun initViewListener() {
        super.initViewListener()
        databinding.apply {
            ViewAdapter.onClickCommand(avatar, BindingCommand<Any> {
                // Only the first picked picture becomes the avatar.
                showTakephoto(callback = { dialog, _, items ->
                    dialog.dismissAllowingStateLoss()
                    items?.firstOrNull()?.let {
                        // changeAvatar takes a file path, so the picked item's uri is turned into
                        // one with FileUtil.getPath; the trailing lambda is empty, so nothing
                        // further happens on this screen.
                        this@UserCenterActivity.viewmodel.changeAvatar(FileUtil.getPath(this@UserCenterActivity, it.uri)) {}
                    }
                })
            }, false)
            ViewAdapter.onClickCommand(nickname, BindingCommand<Any> {
                // The first callback dismisses the dialog and reloads the user through
                // refreshUser; the second only dismisses it.
                DialogChangeNickname().showDialog(supportFragmentManager, { dialog, _ ->
                    dialog.dismissAllowingStateLoss()
                    viewmodel.refreshUser()
                }, { it.dismissAllowingStateLoss() })
            }, false)
            // The upgrade button and the VIP container lead to the same VIP jump.
            ViewAdapter.onClickCommand(btnUpgrade, BindingCommand<Any> { LoginLogic.jumpVip(this@UserCenterActivity) }, false)
            ViewAdapter.onClickCommand(vipUpgradeContainer, BindingCommand<Any> { LoginLogic.jumpVip(this@UserCenterActivity) }, false)
            ViewAdapter.onClickCommand(versionContainer, BindingCommand<Any> {
                // The version dialog opens only if versionCheck calls back, and it shows the value
                // passed to that callback.
                viewmodel.versionCheck { DialogVersion().showDialog(this@UserCenterActivity, it) }
            }, false)
            ViewAdapter.onClickCommand(privacyContainer, BindingCommand<Any> {
                LoginLogic.jumpWeb(this@UserCenterActivity, URL_PRIVACY)
            }, false)
            ViewAdapter.onClickCommand(useragreementContainer, BindingCommand<Any> {
                LoginLogic.jumpWeb(this@UserCenterActivity, URL_USER_AGREEMENT)
            }, false)
            ViewAdapter.onClickCommand(helpContainer, BindingCommand<Any> {
                // False when QQ is not installed.
                if (!JumpUtils.joinQQGroup(this@UserCenterActivity, viewmodel.obserQQGroup.get())) {
                    // The message fills the install-required format with the share_qq string as
                    // the missing app's name.
                    showToast(getGlobalString(R.string.package_install_requre_formater, getGlobalString(R.string.share_qq)))
                }
            }, false)
            ViewAdapter.onClickCommand(btnLogout, BindingCommand<Any> {
                // Logout goes through a confirm dialog: done dismisses it and then calls
                // logoutClick, and cancel only dismisses it.
                DialogConfirm.Builder()
                    .title(getGlobalString(R.string.usercenter_logout_title))
                    .content(getGlobalString(R.string.usercenter_logout_content))
                    .cancel(getGlobalString(R.string.cancel))
                    .done(getGlobalString(R.string.sure))
                    .show(supportFragmentManager, {
                        it.dismissAllowingStateLoss()
                        viewmodel.logoutClick(this@UserCenterActivity)
                    }, { it.dismissAllowingStateLoss() })
            }, false)
            ViewAdapter.onClickCommand(btnCancellation, BindingCommand<Any> {
                // Account deletion follows the same pattern as logout, but with its own title,
                // content and done text.
                DialogConfirm.Builder()
                    .title(getGlobalString(R.string.usercenter_cancellation_title))
                    .content(getGlobalString(R.string.usercenter_cancellation_content))
                    .cancel(getGlobalString(R.string.cancel))
                    .done(getGlobalString(R.string.usercenter_cancellation_sure))
                    .show(supportFragmentManager, {
                        it.dismissAllowingStateLoss()
                        // Only this done button reaches unregisteClick; cancelling leaves the
                        // account unchanged.
                        viewmodel.unregisteClick(this@UserCenterActivity)
                    }, { it.dismissAllowingStateLoss() })
            }, false)
        }
    }
}
