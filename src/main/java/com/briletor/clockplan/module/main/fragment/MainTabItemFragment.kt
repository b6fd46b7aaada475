/*
 * Hosts a two-tab pager of the custom and system plan fragments. It also wires the friends and
 * user-centre buttons to LoginLogic.jump, and provides a mask that swallows taps and stops
 * swiping. The fragment list built here feeds both the tab setup in lazyLoad and the back-press
 * lookup, which relies on list order matching tab positions. A back press is handled only when the
 * current tab's fragment implements FragmentBradgeBehavior.
 */
package com.briletor.clockplan.module.main.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.briletor.base.binding.command.BindingAction
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.clockplan.BaseSuperFragment
import com.briletor.clockplan.R
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.databinding.FragmentMainTabItemBinding
import com.briletor.clockplan.ext.initTab
import com.briletor.clockplan.module.contact.activity.ContactActivity
import com.briletor.clockplan.module.main.FragmentBradgeBehavior
import com.briletor.clockplan.module.main.viewmodel.MainTabItemViewModel
import com.briletor.clockplan.module.usercenter.activity.UserCenterActivity

class MainTabItemFragment :
    BaseSuperFragment<MainTabItemViewModel, FragmentMainTabItemBinding>(), FragmentBradgeBehavior {

    /**
     * Built once on first access and reused, so initTab and onBackPress see the same fragment
     * instances, and position 0 is the custom tab.
     */
    private val fragments: List<Pair<String, Fragment>> by lazy {
        arrayListOf<Pair<String, Fragment>>().apply {
            add(getString(R.string.main_navigation_item_cus) to MainTabItemCusFragment())
            add(getString(R.string.main_navigation_item_system) to MainTabItemSystemFragment())
        }
    }

    override fun initViewListener() {
        super.initViewListener()

        // The context!! throws if a click arrives after the fragment is detached.
        ViewAdapter.onClickCommand(databinding.friends, BindingCommand<Any>(BindingAction {
            LoginLogic.jump(this.context!!, ContactActivity::class.java)
        }), false)
        ViewAdapter.onClickCommand(databinding.usercenter, BindingCommand<Any>(BindingAction { LoginLogic.jump(this.context!!, UserCenterActivity::class.java) }), false)
        // 拦截遮罩上的点击，空实现
        ViewAdapter.onClickCommand(databinding.userMask, BindingCommand<Any>(BindingAction {}), false)
    }

    /**
     * Covers the content and locks pager swiping together; hideUserMask undoes both, so calls
     * should be paired.
     */
    fun showUserMask() {
        databinding.userMask.visibility = View.VISIBLE
        databinding.viewpager.isUserInputEnabled = false
    }

    fun hideUserMask() {
        databinding.userMask.visibility = View.GONE
        databinding.viewpager.isUserInputEnabled = true
    }

    override fun initData(bundle: Bundle?) {}

    /**
     * Keeps one page offscreen on each side and passes the shared fragment list with its tab
     * titles to the tab layout.
     */
    override fun lazyLoad(isFirst: Boolean) {
        databinding.viewpager.initTab(
            this,
            fragments = fragments,
            tabLayout = databinding.tablayout,
            fragmentMaintain = true,
            offscreenPageLimit = 1
        )
    }

    override fun onBackPress(): Boolean {
        // The pager's currentItem doubles as an index into fragments; tabs that do not implement
        // FragmentBradgeBehavior yield false, leaving the back press unhandled.
        val fragment = fragments[databinding.viewpager.currentItem].second
        return if (fragment is FragmentBradgeBehavior) {
            (fragment as? FragmentBradgeBehavior)?.onBackPress() ?: false
        } else false
    }
}
