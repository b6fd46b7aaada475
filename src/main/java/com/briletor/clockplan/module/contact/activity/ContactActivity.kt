/*
 * Shows the current user's contacts in a refreshable list, lets each row's menu remove the contact
 * or open a report page, and lets the user share an invite link. initData binds the adapter and
 * starts the first fetch. The base page class then reports results through pageLoadingSuccess,
 * which replaces the adapter data, or pageLoadMoreSuccess, which appends to it. Removal goes
 * through a confirm dialog to the view model, and the row is dropped only after that call reports
 * success. onActivityResult passes results on to the UMeng share API so that share flows can
 * finish.
 */
package com.briletor.clockplan.module.contact.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.databinding.ActivityContactBinding
import com.briletor.clockplan.module.contact.adapter.ContactAdapter
import com.briletor.clockplan.module.contact.dialog.DialogContactMenu
import com.briletor.clockplan.module.contact.viewmodel.ContactViewModel
import com.briletor.clockplan.module.dialog.DialogShare
import com.briletor.clockplan.module.dialog.ShareData
import com.briletor.clockplan.module.main.activity.ReportActivity
import com.briletor.clockplan.module.main.activity.ReportConcatParam
import com.briletor.clockplan.module.main.dialog.DialogConfirm
import com.briletor.clockplan.page.BasePageActivity
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.beans.UserBean
import com.briletor.clockplan.repo.http.beans.request.AppFuncType
import com.umeng.socialize.UMShareAPI
import java.net.URLEncoder
import com.briletor.base.R as BaseR

/**
 * The page data is a list of UserBean; the last type argument is Void because no fetch parameter
 * is used.
 */
class ContactActivity :
    BasePageActivity<ContactViewModel, ActivityContactBinding, MutableList<UserBean>, Void>() {

    /**
     * The adapter is created lazily, on first use in initData. Registering R.id.menu as a child
     * click id is what lets the item child listener receive taps on that view.
     */
    private val contactAdapter by lazy {
        ContactAdapter().apply {
            addChildClickViewIds(R.id.menu)
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.menu) {
                    // Each menu callback first dismisses the menu, then acts on the row at the
                    // position captured when the menu was tapped.
                    DialogContactMenu().showDialog(supportFragmentManager,
                        dismissRelationUnit = {
                            dismissAllowingStateLoss()
                            showDisconnetDialog(getItem(position), position)
                        },
                        repotyUnit = {
                            dismissAllowingStateLoss()
                            LoginLogic.jump(
                                this@ContactActivity, ReportActivity::class.java,
                                Bundle().apply {
                                    // When the user has no id, a null parcelable is stored under
                                    // this key instead of a report parameter.
                                    putParcelable("extra_params_key",
                                        getItem(position).id?.let { id ->
                                            ReportConcatParam(
                                                id,
                                                AppFuncType.USER_FRIEND,
                                                getGlobalString(R.string.report_pagetitle_user)
                                            )
                                        })
                                })
                        },
                        cancelUnit = {
                            dismissAllowingStateLoss()
                        })
                }
            }
        }
    }

    /**
     * Asks for confirmation with the contact's nickname formatted into the message. On done,
     * removeContact is given the item read again from the adapter at the same position. Only on
     * success is the dialog dismissed and the row removed; the failure callback is empty, so the
     * dialog stays open.
     */
    private fun showDisconnetDialog(userBean: UserBean, position: Int) {
        DialogConfirm.Builder()
            .maxWidth(0.765F)
            .content(getGlobalString(R.string.contact_invite_disconnect_formater, userBean.nickname),
                Gravity.CENTER,
                BaseR.dimen.dp_15,
                BaseR.color.black)
            .cancel(getString(R.string.cancel))
            .done(getString(R.string.sure))
            .show(supportFragmentManager,
                cancelFunc = {
                    it.dismissAllowingStateLoss()
                },
                doneFunc = { dialog ->
                    this@ContactActivity.viewmodel.removeContact(contactAdapter.getItem(position),
                        successUnit = {
                            dialog.dismissAllowingStateLoss()
                            contactAdapter.removeAt(position)
                            if (contactAdapter.data.isEmpty()) {
                                // No refetch follows a removal, so deleting the last contact has
                                // to switch the page to its empty state here.
                                showPageEmpty()
                            }
                        },
                        failedUnit = {
                        })
                })
    }

    override fun needTransView() = databinding.back

    /**
     * The same refresh layout serves as both the loading container and the pull-to-refresh view.
     */
    override fun getPageLoadContainer() = databinding.refreshlayout

    override fun getRefreshLayout() = databinding.refreshlayout

    override fun getLoadmoreModule() = null

    override fun initViewListener() {
        super.initViewListener()
        // Tapping the container opens the new-friend page through LoginLogic.jump.
        ViewAdapter.onClickCommand(databinding.container, BindingCommand<Any> {
            LoginLogic.jump(this, ContactNewFriendActivity::class.java)
        }, false)
        // Title and link are built from observeUser at click time, not at setup. An empty or
        // missing avatar or nickname becomes an empty query value instead of being encoded, and a
        // missing user leaves the id empty. After a platform is picked, the dialog closes and
        // showError displays a message naming that platform.
        ViewAdapter.onClickCommand(databinding.btnInvite, BindingCommand<Any> {
            DialogShare().show(
                supportFragmentManager, ShareData(
                    icon = "https://app.example/logo.png",
                    title =
                    getString(R.string.contact_invite_share_title_formater,
                        viewmodel.observeUser.get()?.nickname),
                    desc = getString(R.string.contact_invite_share_content),
                    // Invite link carrying the current user's avatar, nickname and id
                    link = String.format(
                        "https://invite-friend.app.example/?avatar=%s&nickname=%s&id=%s",
                        viewmodel.observeUser.get()?.let { user ->
                            user.avatar?.let { avater -> if (avater.isEmpty()) null else avater }
                                ?.let { avater -> URLEncoder.encode(avater) }
                        } ?: "",
                        viewmodel.observeUser.get()?.let { user ->
                            user.nickname?.let { nickname -> if (nickname.isEmpty()) null else nickname }
                                ?.let { nickname -> URLEncoder.encode(nickname) }
                        } ?: "",
                        viewmodel.observeUser.get()?.id ?: ""),
                ), unit = { fragment, platform ->
                    fragment.dismissAllowingStateLoss()
                    this.showError("分享到${platform.title}")
                })
        }, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to UMShareAPI after the base handling, so that the share SDK
        // receives the callbacks of flows it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // The layout manager and adapter are set before the first fetch, so the first results
        // already have an adapter to land in.
        databinding.recyclerview.layoutManager = LinearLayoutManager(this)
        databinding.recyclerview.adapter = contactAdapter
        viewmodel.fetchListOne(FPS(true))
    }

    override fun pageLoadingSuccess(
        success: String?,
        data: MutableList<UserBean>?,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean,
    ) {
        super.pageLoadingSuccess(success, data, needShowLoadingPage, hasMoreData)
        // Replaces the whole list with the fetched page; null data is passed straight to
        // setNewInstance.
        contactAdapter.setNewInstance(data)
    }

    override fun pageLoadMoreSuccess(
        loading: String?,
        data: MutableList<UserBean>?,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean,
    ) {
        super.pageLoadMoreSuccess(loading, data, needShowLoadingPage, hasMoreData)
        // More data is appended to the existing rows, and a null page is ignored.
        data?.let { contactAdapter.addData(it) }
    }
}
