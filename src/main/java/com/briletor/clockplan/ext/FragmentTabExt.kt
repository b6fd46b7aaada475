/*
 * Connects a ViewPager2 to a list of (title, fragment) pairs and, if given, to a KDTabLayout. A
 * host fragment or activity is required, and the fragment wins when both are passed.
 * MainViewPageAdapter builds the pages from the pairs' fragments. The tab adapter makes one text
 * tab per pair, titled by the pair's string, plus a rectangular indicator, and tapping a tab moves
 * the pager to that page. The start position is applied both before and after the tab layout is
 * linked to the pager.
 */
package com.briletor.clockplan.ext

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briletor.clockplan.R
import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.KDTabLayout
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab

/**
 *
 * 初始化Tab
 *
 */
fun <T: Pair<String, Fragment>> ViewPager2.initTab(
    fragment: Fragment? = null, activity: FragmentActivity? = null, fragments: List<T>,
    tabLayout: KDTabLayout? = null, tabModeScroll: Int = 3,  gestureable: Boolean = false, initPosition: Int = 0,
    fragmentMaintain: Boolean = false, offscreenPageLimit: Int = fragments.size
) {
    val fragmentActivity = activity
    val layout = tabLayout
    // Without a host there is nothing to bind FragmentStateAdapter to, so the pager is left
    // completely unconfigured.
    if (fragment == null && fragmentActivity == null)
        return
    this.isUserInputEnabled = gestureable
    // By default the limit equals the page count, so every page stays alive once created instead
    // of being released when swiped away.
    this.offscreenPageLimit = offscreenPageLimit
    // Maintained fragments are kept in the pager's view cache instead of being destroyed beyond
    // the limit.
    if (fragmentMaintain) (getChildAt(0) as? RecyclerView)?.setItemViewCacheSize(fragments.size)
    when{
        // A fragment host makes the pages child fragments tied to that fragment's lifecycle rather
        // than the activity's.
        fragment != null -> {
            this.adapter = MainViewPageAdapter(fragment, fragments)
        }
        fragmentActivity != null -> {
            this.adapter = MainViewPageAdapter(fragmentActivity, fragments)
        }
    }

    layout?.apply {
        tabMode = tabModeScroll
        contentAdapter = object : KDTabAdapter() {
            // The tab count must match the adapter's item count, because both read the same list.
            override fun getTabCount(): Int {
                return fragments.size
            }

            override fun createIndicator(): KDRecIndicator {
                return KDRecIndicator(this@apply)
                    .apply {
                        color = this@initTab.resources.getColor(R.color.colorPrimary)//设置指示器颜色
                        mode = 1//设置指示器模式
                        marginBottom = 7f//设置指示器距离Tab底部的距离（屏幕像素单位，下同）
                        indicatorHeight = 5f//设置指示器高度
                        cornerRadius = 3f//设置指示器圆角
                        indicatorWidth = 33f//设置指示器宽度
                        startInterpolator = AccelerateInterpolator()//设置动画插值器
                        endInterpolator = DecelerateInterpolator(2f)//设置动画插值器
                    }
            }

            override fun createTab(position: Int): KDColorMorphingTextTab? {
                // The method reaches the null return only when the pager has no context.
                this@initTab.context?.let {
                    return KDColorMorphingTextTab(it, fragments[position].first).apply {
                        selectedTextColor = resources.getColor(com.briletor.base.R.color.black) //设置选中时文字颜色
                        normalTextColor = resources.getColor(com.briletor.base.R.color.black)//设置正常时文字颜色
                        normalTextSize = 16f//设置正常时文字大小
                        selectedTextSize = 16f//设置选中时文字大小
                        // Each tab keeps its own position, so a click on the third tab sets
                        // currentItem to 2.
                        setOnClickListener {
                            this@initTab.currentItem = position
                        }
                    }
                }
                return null
            }
        }
        // Position 0 is already the default first page, so only positive values need applying.
        if (initPosition > 0) {
            setCurrentItem(initPosition, false)
        }
        setViewPager2(this@initTab)
        // Applied again after setViewPager2 so that the linked tab layout and the pager agree on
        // the start page.
        if (initPosition > 0) {
            this@initTab.currentItem = initPosition
        }
    }

}
