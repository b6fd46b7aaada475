/*
 * Shows a paged list of bullet-chat messages through BasePageActivity's refresh and load-more
 * hooks. Those hooks are bound to the layout's refresh layout and to the adapter's load-more
 * module. An optional message id, from the launch params or from saved state, is handed to the
 * view model before the first fetch. A first-page result replaces the adapter's list, and each
 * load-more result is appended. Tapping an item that has a plan marks it read and opens
 * PlanDetailActivity; tapping an item without one shows an error.
 */
package com.briletor.clockplan.module.message.activity

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.databinding.ActivityBulletchatBinding
import com.briletor.clockplan.ext.getStringParam
import com.briletor.clockplan.module.message.adapter.BulletChatAdapter
import com.briletor.clockplan.module.message.viewmodel.BulletChatViewModel
import com.briletor.clockplan.module.plan.activity.PlanDetailActivity
import com.briletor.clockplan.page.BasePageActivity
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.beans.MessageBulletChatBean
import com.briletor.clockplan.repo.http.beans.MessageStatus
import com.briletor.clockplan.utils.itemdecoration.BlankItemDecorator

class BulletChatActivity: BasePageActivity<BulletChatViewModel, ActivityBulletchatBinding,
        List<MessageBulletChatBean>, Void>() {
    /**
     * Set in initParam and written back in onSaveInstanceState, so it survives the activity being
     * recreated.
     */
    private var intentReadId: String? = null
    /**
     * Built on first access. The click listener closes over the adapter itself, so the listener's
     * reads come from the same instance.
     */
    private val bulletAdapter: BulletChatAdapter by lazy {
        BulletChatAdapter().also { adapter ->
            adapter.setOnItemClickListener { a, _, position ->
                adapter.getItem(position).plan?.let {
                    // Only unread items change state. The local status is flipped and the row
                    // redrawn before readMsg is sent, so the list updates without waiting on the
                    // view model.
                    if (adapter.getItem(position).status == MessageStatus.UNREAD) {
                        //将弹幕设为已读状态
                        adapter.getItem(position).status = MessageStatus.READ
                        a.notifyItemChanged(position)
                        viewmodel.readMsg(adapter.getItem(position).id)
                    }
                    // Runs for read and unread items alike. The plan id goes to PlanDetailActivity
                    // under "extra_params_key".
                    LoginLogic.jump(
                        this, PlanDetailActivity::class.java,
                        Bundle().also { bundle ->
                            bundle.putString("extra_params_key", it.id)
                        }
                    )
                } ?: run {
                    // An item with no plan never navigates and never changes its read status.
                    showError(getGlobalString(R.string.plan_detail_error_empty))
                }
            }
        }
    }

    override fun initParam(savedInstanceState: Bundle?): Boolean {
        // Read before super.initParam, whose Boolean result is passed through unchanged.
        intentReadId = getStringParam(savedInstanceState, INTENT_READ_ID)
        return super.initParam(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key as initParam, so a restored activity gets back the id it was given.
        saveStringParams(outState, INTENT_READ_ID, intentReadId)
    }

    override fun needTransView(): AppCompatImageView {
        return databinding.back
    }

    override fun getPageLoadContainer(): SmartRefreshLayout {
        return databinding.refreshlayout
    }

    /**
     * The same SmartRefreshLayout serves as both the page-load container and the refresh layout.
     */
    override fun getRefreshLayout(): SmartRefreshLayout {
        return databinding.refreshlayout
    }

    override fun getLoadmoreModule(): BaseLoadMoreModule {
        // Reaching the load-more module forces the lazy adapter to be created.
        return bulletAdapter.loadMoreModule
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        databinding.recyclerview.layoutManager = LinearLayoutManager(this)
        databinding.recyclerview.adapter = bulletAdapter
        databinding.recyclerview.addItemDecoration(BlankItemDecorator(this, 1, BlankItemDecorator.ATTRS23))
        // An empty id is treated as absent. Only a non-empty id reaches intentReadMsgId.
        intentReadId?.let {
            if (it.isEmpty()) null else it
        }?.let {
            viewmodel.intentReadMsgId = it
        }
        // This runs after intentReadMsgId is set, so the first page load already has that id.
        viewmodel.fetchListOne(FPS(true))
    }

    override fun pageLoadingSuccess(
        success: String?,
        data: List<MessageBulletChatBean>?,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean
    ) {
        super.pageLoadingSuccess(success, data, needShowLoadingPage, hasMoreData)
        // Replaces the whole list with a mutable copy of the first page.
        bulletAdapter.setNewInstance(data?.toMutableList())
    }

    override fun pageLoadMoreSuccess(
        loading: String?,
        data: List<MessageBulletChatBean>?,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean
    ) {
        super.pageLoadMoreSuccess(loading, data, needShowLoadingPage, hasMoreData)
        // A null page leaves the list as it is. Otherwise the items are appended after the ones
        // already shown.
        data?.let {
            bulletAdapter.addData(it)
        }
    }

    companion object {
        /**
         * The key for the message id, in both the launch params and the saved state.
         */
        const val INTENT_READ_ID = "intent_read_id"
    }
}
