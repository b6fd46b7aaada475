/*
 * Shows a paged message list. It combines a BRVAH adapter, a RecyclerView and a SmartRefreshLayout
 * whose loading, refresh and load-more states are run by BasePageFragment. lazyLoad sets up the
 * list and requests the first page with FPS(true). Afterwards, a push-arrival broadcast and an
 * RxBus MessageRefreshEvent both re-request with FPS(false). Results come back through
 * pageLoadingSuccess, which replaces the list, and pageLoadMoreSuccess, which appends to it. The
 * broadcast receiver is registered on the host activity, so it is unregistered before each
 * re-registration and again in onDestroy.
 */
package com.briletor.clockplan.module.main.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.briletor.base.binding.command.BindingAction
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.eventbus.RxBus
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.databinding.FragmentMainTabMessageBinding
import com.briletor.clockplan.module.main.activity.MainActivity
import com.briletor.clockplan.module.main.adapter.MainTabMessageAdapter
import com.briletor.clockplan.module.main.viewmodel.MainTabMessageViewModel
import com.briletor.clockplan.module.message.activity.BulletChatActivity
import com.briletor.clockplan.module.message.activity.ClockInActivity
import com.briletor.clockplan.module.message.activity.CommentActivity
import com.briletor.clockplan.module.message.activity.NotifyActivity
import com.briletor.clockplan.module.plan.activity.PlanDetailActivity
import com.briletor.clockplan.module.smartrefresh.CustomBRVAHLoadmoreView
import com.briletor.clockplan.page.BasePageFragment
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.beans.MainMessageBean
import com.briletor.clockplan.repo.http.beans.MessageStatus

/**
 * 结合 RecyclerView & BRVAH & SmartRefresh 的综合分页列表框架式页面
 */
class MainTabMessageFragment : BasePageFragment<MainTabMessageViewModel, FragmentMainTabMessageBinding, List<MainMessageBean>, Void?>() {

    /**
     * On a tap, an unread message is first flipped to READ locally and its row redrawn, so the
     * badge clears before viewmodel.readMsg runs. Every tap, read or not, then opens
     * PlanDetailActivity with the plan id under "extra_params_key"; a null plan passes a null id.
     */
    private val messageAdapter: MainTabMessageAdapter by lazy {
        MainTabMessageAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                if (getItem(position).status == MessageStatus.UNREAD) {
                    // 未读消息，更新为已读
                    getItem(position).status = MessageStatus.READ
                    adapter.notifyItemChanged(position)
                    viewmodel.readMsg(getItem(position))
                }
                LoginLogic.jump(context, PlanDetailActivity::class.java, Bundle().apply {
                    putString("extra_params_key", getItem(position).plan?.id)
                })
            }
        }
    }

    /**
     * Held so the same instance can be unregistered; null means nothing is registered.
     */
    private var messageReceiver: BroadcastReceiver? = null

    override fun lazyLoad(isFirst: Boolean) {
        databinding.recyclerview.run {
            layoutManager = LinearLayoutManager(this@MainTabMessageFragment.context, RecyclerView.VERTICAL, false)
            adapter = messageAdapter

            // The footer is resized to the bottom container height only when both the load-more
            // view is the custom one and the host is MainActivity; otherwise the default footer
            // size stays.
            val brvahLoadmoreView = messageAdapter.loadMoreModule.loadMoreView
            if (brvahLoadmoreView is CustomBRVAHLoadmoreView) {
                if (this@MainTabMessageFragment.context is MainActivity) {
                    brvahLoadmoreView.setFooterViewSize((this@MainTabMessageFragment.context as MainActivity).provideBottomContainerHeight().toInt())
                }
            }

            viewmodel.fetchListOne(FPS(true))

            // 进行新消息的注册
            messageReceiver?.let { activity?.unregisterReceiver(it) }
            // The earlier receiver was unregistered just above, so calling lazyLoad again replaces
            // the registration instead of stacking a second one.
            messageReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    viewmodel.fetchListOne(FPS(false))
                }
            }
            // The action name is the app's package name plus a fixed suffix, so only broadcasts
            // built with that exact string trigger a reload.
            activity?.registerReceiver(messageReceiver, IntentFilter(this@MainTabMessageFragment.context?.packageName + ".push.MY_PUSH_ARRIVE_RECEIVER"))
        }
    }

    /**
     * Nulling the field after unregistering keeps a later call from unregistering the same
     * receiver twice.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 消息注销
        messageReceiver?.run {
            activity?.unregisterReceiver(this)
            messageReceiver = null
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Any MessageRefreshEvent posted on RxBus reloads from FPS(false); errors go to the empty
        // second lambda, and the subscription is handed to addDispose.
        addDispose(
            RxBus.getDefault().toObservable(MessageRefreshEvent::class.java).subscribe({
                viewmodel.fetchListOne(FPS(false))
            }) {})
    }

    /**
     * Gives the base class the adapter's load-more module so it can drive the load-more footer
     * states.
     */
    override fun getLoadmoreModule(): BaseLoadMoreModule = messageAdapter.loadMoreModule

    override fun initViewListener() {
        super.initViewListener()

        ViewAdapter.onClickCommand(databinding.messageClockin, BindingCommand<Any>(BindingAction { context?.run { LoginLogic.jump(this, ClockInActivity::class.java) } }), false)
        ViewAdapter.onClickCommand(databinding.messageBulletchat, BindingCommand<Any>(BindingAction { context?.run { LoginLogic.jump(this, BulletChatActivity::class.java) } }), false)
        ViewAdapter.onClickCommand(databinding.messageComment, BindingCommand<Any>(BindingAction { context?.run { LoginLogic.jump(this, CommentActivity::class.java) } }), false)
        ViewAdapter.onClickCommand(databinding.messageNotify, BindingCommand<Any>(BindingAction { context?.run { LoginLogic.jump(this, NotifyActivity::class.java) } }), false)
    }

    /**
     * The same SmartRefreshLayout serves as both the pull-to-refresh control and the page-state
     * container, as the next override shows.
     */
    override fun getRefreshLayout(): SmartRefreshLayout = databinding.refreshlayout

    override fun getPageLoadContainer(): SmartRefreshLayout = databinding.refreshlayout

    /**
     * Replaces the whole list with a fresh mutable copy; null data leaves the adapter empty.
     */
    override fun pageLoadingSuccess(success: String?, data: List<MainMessageBean>?, needShowLoadingPage: Boolean, hasMoreData: Boolean) {
        super.pageLoadingSuccess(success, data, needShowLoadingPage, hasMoreData)
        messageAdapter.setNewInstance(data?.toMutableList())
    }

    /**
     * Appends a page to the existing items; a null page leaves the list unchanged.
     */
    override fun pageLoadMoreSuccess(loading: String?, data: List<MainMessageBean>?, needShowLoadingPage: Boolean, hasMoreData: Boolean) {
        super.pageLoadMoreSuccess(loading, data, needShowLoadingPage, hasMoreData)
        data?.run {
            messageAdapter.addData(this)
        }
    }
}
