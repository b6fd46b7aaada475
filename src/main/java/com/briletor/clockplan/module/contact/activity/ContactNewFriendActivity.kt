/*
 * Shows the current user's friend invites in a pull-to-refresh list and lets them accept or refuse
 * each one, or share an invite link. initData attaches the adapter and asks the view model for the
 * first page. The base page class then calls pageLoadingSuccess, which replaces the rows, or
 * pageLoadMoreSuccess, which appends them. Accept and refuse go through the view model, and its
 * callback swaps the returned value into the same row position. The invite button builds share
 * data from viewmodel.observeUser at click time, so it reflects whatever user is loaded then.
 */
package com.briletor.clockplan.module.contact.activity

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.ActivityContactNewfriendBinding
import com.briletor.clockplan.module.contact.adapter.ContactNewFriendAdapter
import com.briletor.clockplan.module.contact.viewmodel.ContactNewFriendViewModel
import com.briletor.clockplan.module.dialog.DialogShare
import com.briletor.clockplan.module.dialog.ShareData
import com.briletor.clockplan.page.BasePageActivity
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.beans.ContactInviteBean
import java.net.URLEncoder

class ContactNewFriendActivity :
    BasePageActivity<ContactNewFriendViewModel, ActivityContactNewfriendBinding, MutableList<ContactInviteBean>, Void>() {

    /**
     * Built lazily on first use in initData, after the view model exists. Each listener captures
     * the row position, so the callback overwrites that same index.
     */
    private val contactAdapter: ContactNewFriendAdapter by lazy {
        ContactNewFriendAdapter().apply {
            // Child clicks only reach setOnItemChildClickListener for ids registered here.
            addChildClickViewIds(R.id.btn_accept, R.id.btn_refuse)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // 同意
                    R.id.btn_accept -> viewmodel.agree(getItem(position).user) { user ->
                        setData(position, user)
                    }

                    // 拒绝
                    R.id.btn_refuse -> viewmodel.refuse(getItem(position).user) { user ->
                        setData(position, user)
                    }
                }
            }
        }
    }

    /**
     * The back view is the one handed to the base class as the transition view.
     */
    override fun needTransView(): AppCompatImageView {
        return databinding.back
    }

    /**
     * The same refresh layout serves as both the refresh control and the page-load container.
     */
    override fun getRefreshLayout(): SmartRefreshLayout {
        return databinding.refreshlayout
    }

    /**
     * The whole list comes in one page, so there is no load-more module to hand back.
     */
    override fun getLoadmoreModule(): BaseLoadMoreModule? {
        return null
    }

    override fun getPageLoadContainer(): SmartRefreshLayout {
        return databinding.refreshlayout
    }

    override fun initViewListener() {
        super.initViewListener()

        // The title and link are filled in from observeUser when the button is clicked. A missing
        // user gives an empty avatar, nickname and id in the link.
        ViewAdapter.onClickCommand(databinding.btnInvite, BindingCommand {
            DialogShare().show(
                supportFragmentManager,
                ShareData(
                    "https://app.example/logo.png",
                    getString(
                        R.string.contact_invite_share_title_formater,
                        viewmodel.observeUser.get()?.nickname
                    ),
                    getString(R.string.contact_invite_share_content),
                    String.format(
                        "https://invite-friend.app.example/?avatar=%s&nickname=%s&id=%s",
                        viewmodel.observeUser.get()?.avatar?.takeIf { it.isNotEmpty() }
                            ?.let { URLEncoder.encode(it) } ?: "",
                        viewmodel.observeUser.get()?.nickname?.takeIf { it.isNotEmpty() }
                            ?.let { URLEncoder.encode(it) } ?: "",
                        viewmodel.observeUser.get()?.id ?: ""
                    ),
                )
            ) { sharedialog, sharetype ->
                sharedialog.dismissAllowingStateLoss()
                showError("分享到${sharetype.title}")
            }
        }, false)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

        // 联系人
        databinding.recyclerview.layoutManager = LinearLayoutManager(this)
        databinding.recyclerview.adapter = contactAdapter

        // FPS(true) is passed into the first fetch, and its result comes back through
        // pageLoadingSuccess.
        viewmodel.fetchListOne(FPS(true))
    }

    override fun pageLoadingSuccess(
        success: String?, data: MutableList<ContactInviteBean>?,
        needShowLoadingPage: Boolean, hasMoreData: Boolean
    ) {
        super.pageLoadingSuccess(success, data, needShowLoadingPage, hasMoreData)

        // Replaces all rows, so a refresh drops stale invites. Null data goes straight to
        // setNewInstance.
        contactAdapter.setNewInstance(data)
    }

    override fun pageLoadMoreSuccess(
        loading: String?, data: MutableList<ContactInviteBean>?,
        needShowLoadingPage: Boolean, hasMoreData: Boolean
    ) {
        super.pageLoadMoreSuccess(loading, data, needShowLoadingPage, hasMoreData)

        // Appends after the existing rows, and null data leaves the list unchanged.
        data?.let { contactAdapter.addData(it) }
    }
}
