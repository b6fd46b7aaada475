/*
 * Supplies ViewPager2 pages from (title, fragment) pairs, using only the fragment half. Each
 * constructor picks the host, whether activity, fragment manager with lifecycle, or fragment, that
 * FragmentStateAdapter attaches the pages to.
 */
package com.briletor.clockplan.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 *
 * fragment Adapter
 *
 */
class MainViewPageAdapter<T : Pair<String, Fragment>> : FragmentStateAdapter {
    private var fragments: List<T> = ArrayList()

    constructor(fragmentActivity: FragmentActivity, fragments: List<T>): super(fragmentActivity) {
        run { this.fragments = fragments }
    }
    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle, fragments: List<T>): super(fragmentManager, lifecycle) {
        run { this.fragments = fragments }
    }
    constructor(fragment: Fragment, fragments: List<T>): super(fragment) {
        run { this.fragments = fragments }
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Returns the exact fragment instance stored in the list, so position must lie within the
     * list's bounds.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position].second
    }
}
