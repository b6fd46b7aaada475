/*
 * Shows a paged list of attendance comment messages and opens the plan each comment belongs to. An
 * optional read id is restored in initParam and kept across recreation by onSaveInstanceState.
 * initData then wires the recycler view and hands that id to the view model before it starts the
 * first fetch. The first page replaces the adapter's list in pageLoadingSuccess, and later pages
 * are appended in pageLoadMoreSuccess. A tap on a row marks it read, both in the adapter and
 * through viewmodel.readMsg, then jumps to the plan detail screen.
 */
package com.briletor.clockplan.module.message.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.databinding.ActivityCommentBinding
import com.briletor.clockplan.ext.getStringParam
import com.briletor.clockplan.module.message.adapter.CommentAdapter
import com.briletor.clockplan.module.message.viewmodel.CommemtViewModel
import com.briletor.clockplan.module.plan.activity.PlanDetailActivity
import com.briletor.clockplan.page.BasePageActivity
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.beans.MessageAttendanceCommentBean
import com.briletor.clockplan.repo.http.beans.MessageStatus
import com.briletor.clockplan.utils.itemdecoration.BlankItemDecorator

class CommentActivity :
    BasePageActivity<CommemtViewModel, ActivityCommentBinding, List<MessageAttendanceCommentBean>, Void>() {

    companion object {
        /**
         * Key for the read id in the saved-state bundle; NotifyActivity uses the same string.
         */
        const val INTENT_READ_ID = "intent_read_id"
    }

    override fun needTransView() = databinding.back

    override fun getPageLoadContainer() = databinding.refreshlayout

    override fun getRefreshLayout() = databinding.refreshlayout

    override fun getLoadmoreModule() = commentAdapter.loadMoreModule

    /**
     * Lazy, so the adapter is built on first use, whether that is getLoadmoreModule or initData.
     */
    private val commentAdapter by lazy {
        CommentAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val plan = getItem(position).plan
                // A comment with no plan only shows an error; it is neither marked read nor
                // opened.
                plan?.let {
                    // Only UNREAD rows change; the local status flip plus notifyItemChanged
                    // redraws the row at once without reloading the page.
                    if (getItem(position).status == MessageStatus.UNREAD) {
                        getItem(position).status = MessageStatus.READ
                        adapter.notifyItemChanged(position)
                        // If the item has no id, the row still shows as read but readMsg is not
                        // called.
                        getItem(position).id?.let {
                            viewmodel.readMsg(it)
                        }
                    }
                    // Opens the plan detail through LoginLogic.jump, passing the plan id under
                    // "extra_params_key".
                    LoginLogic.jump(
                        this@CommentActivity,
                        PlanDetailActivity::class.java,
                        bundleOf("extra_params_key" to it.id)
                    )
                } ?: showError(R.string.plan_detail_error_empty.getGlobalString()) // comment has no plan attached
            }
        }
    }

    private var intentReadId: String? = null

    override fun initParam(savedInstanceState: Bundle?): Boolean {
        // Restores the id saved by onSaveInstanceState when the activity is recreated.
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
        databinding.recyclerview.adapter = commentAdapter
        databinding.recyclerview.addItemDecoration(
            BlankItemDecorator(
                this,
                1,
                BlankItemDecorator.ATTRS23
            )
        )
        // takeIf drops empty strings, so only a non-empty id reaches the view model, and it is
        // assigned before fetchListOne starts the first load.
        intentReadId?.takeIf { !TextUtils.isEmpty(intentReadId) }?.let {
            viewmodel.intentReadMsgId = it
        }
        viewmodel.fetchListOne(FPS(true))
    }

    override fun pageLoadingSuccess(
        success: String?,
        data: List<MessageAttendanceCommentBean>?,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean
    ) {
        super.pageLoadingSuccess(success, data, needShowLoadingPage, hasMoreData)
        // Replaces the whole list with a fresh mutable copy of the first page.
        commentAdapter.setNewInstance(data?.toMutableList())
    }

    override fun pageLoadMoreSuccess(
        loading: String?,
        data: List<MessageAttendanceCommentBean>?,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean
    ) {
        super.pageLoadMoreSuccess(loading, data, needShowLoadingPage, hasMoreData)
        // A null page adds nothing; otherwise its items are appended after the rows already shown.
        data?.run {
            commentAdapter.addData(this)
        }
    }

}
