/*
 * Shows a paged list of notification messages and sends each tapped one to JumpDispatcher to pick
 * its destination. An optional read id is restored in initParam and kept across recreation.
 * initData sets that id on the view model before fetchListOne starts loading. Pages then arrive in
 * pageLoadingSuccess, which replaces the list, and in pageLoadMoreSuccess, which appends to it.
 */
package com.briletor.clockplan.module.message.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.briletor.clockplan.databinding.ActivityNotifyBinding
import com.briletor.clockplan.ext.getStringParam
import com.briletor.clockplan.module.message.adapter.NotifyAdapter
import com.briletor.clockplan.module.message.viewmodel.NotifyViewModel
import com.briletor.clockplan.module.scheme.JumpDispatcher
import com.briletor.clockplan.page.BasePageActivity
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.beans.MessageNotifyBean
import com.briletor.clockplan.repo.http.beans.MessageStatus

class NotifyActivity :
    BasePageActivity<NotifyViewModel, ActivityNotifyBinding, List<MessageNotifyBean>, Void>() {

    companion object {
        const val INTENT_READ_ID = "intent_read_id"
    }

    override fun needTransView() = databinding.back

    override fun getPageLoadContainer() = databinding.refreshlayout

    override fun getRefreshLayout() = databinding.refreshlayout

    override fun getLoadmoreModule() = clockInAdapter.loadMoreModule

    /**
     * Lazy, so the dispatcher is created only on the first click.
     */
    private val jumpDispatcher by lazy { JumpDispatcher() }

    private val clockInAdapter by lazy {
        NotifyAdapter().apply {
            // Unlike CommentActivity, every tap jumps; there is no case that stops with an error.
            setOnItemClickListener { adapter, _, position ->
                if (getItem(position).status == MessageStatus.UNREAD) {
                    // The status is flipped and the row redrawn before readMsg, so the change
                    // shows without waiting for a reload. Here readMsg takes the whole bean rather
                    // than an id.
                    getItem(position).status = MessageStatus.READ
                    adapter.notifyItemChanged(position)
                    viewmodel.readMsg(getItem(position))
                }
                // The destination is chosen by the dispatcher from the tapped item; the third
                // argument is passed as null.
                jumpDispatcher.startJump(
                    this@NotifyActivity,
                    getItem(position),
                    null
                )
            }
        }
    }

    private var intentReadId: String? = null

    override fun initParam(savedInstanceState: Bundle?): Boolean {
        // Reads INTENT_READ_ID, the same key written back in onSaveInstanceState.
        intentReadId = getStringParam(savedInstanceState, INTENT_READ_ID)
        return super.initParam(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveStringParams(outState, INTENT_READ_ID, intentReadId)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        databinding.recyclerview.layoutManager = LinearLayoutManager(this)
        databinding.recyclerview.adapter = clockInAdapter
        // Empty ids are filtered out; a valid one is set before the first fetch is started.
        intentReadId?.takeIf { !TextUtils.isEmpty(intentReadId) }?.let {
            viewmodel.intentReadMsgId = it
        }
        viewmodel.fetchListOne(FPS(true))
    }

    override fun pageLoadingSuccess(
        success: String?,
        data: List<MessageNotifyBean>?,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean
    ) {
        super.pageLoadingSuccess(success, data, needShowLoadingPage, hasMoreData)
        // A fresh mutable copy of the first page replaces whatever the adapter held.
        clockInAdapter.setNewInstance(data?.toMutableList())
    }

    override fun pageLoadMoreSuccess(
        loading: String?,
        data: List<MessageNotifyBean>?,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean
    ) {
        super.pageLoadMoreSuccess(loading, data, needShowLoadingPage, hasMoreData)
        // A null page leaves the list unchanged.
        data?.run {
            clockInAdapter.addData(this)
        }
    }

}
