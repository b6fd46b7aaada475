package com.briletor.base.base

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.briletor.base.utils.netmanager.NetworkStateManager

/**
 * Fragment that builds its content on the first resume of its view, or when it is shown later (a
 * ViewPager2 page off screen is not resumed). lazyLoad runs once per created view: with isFirst
 * true the first time, false when the view was destroyed and created again.
 */
abstract class BaseLazyFragment : Fragment(), IBaseView {

    private var loadedOnce = false
    private var viewLoaded = false

    open fun lazyLoad(isFirst: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetworkStateManager.getInstance().mNetworkStateCallback.observe(this) {
            onNetStateChange(it)
        }
    }

    override fun onResume() {
        super.onResume()
        loadWhenShown()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) loadWhenShown()
    }

    private fun loadWhenShown() {
        if (!viewLoaded && view != null && !isHidden) {
            viewLoaded = true
            lazyLoad(!loadedOnce)
            loadedOnce = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewLoaded = false
    }

    override fun getIBContext(): Context? {
        return activity
    }
}
