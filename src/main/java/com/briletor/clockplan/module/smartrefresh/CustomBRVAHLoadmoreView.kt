/*
 * Supplies the load-more footer for a BaseRecyclerViewAdapterHelper list. getRootView inflates one
 * layout holding four state views and caches references to them. convert then shows only the view
 * that matches the current LoadMoreStatus, or none when that state's hide flag is set.
 * setFooterViewSize sets the footer height to the given height plus the dp_40 dimension and stores
 * the height, so a root view inflated later gets the same size. hideAllFooter acts on the cached
 * references, so it has no effect before getRootView has run.
 */
package com.briletor.clockplan.module.smartrefresh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.getGlobalDimen
import com.briletor.clockplan.R

/**
 * @ClassName: CustomBRVAHLoadmoreView
 * @Description:  自定义 加载更多布局
 */
public class CustomBRVAHLoadmoreView() : BaseLoadMoreView() {
    /**
     * These references point into the most recently inflated root only, and each getRootView call
     * overwrites them.
     */
    private var footerView: View? = null
    private var completeView: View? = null
    private var endView: View? = null
    private var failedView: View? = null
    private var moreView: View? = null
    /**
     * Extra height stored by setFooterViewSize. The value 0 leaves the layout's own height in
     * place.
     */
    private var intentHeight = 0

    //是否隐藏加载完全加载的footer view
    var hideFooterWhenComplete = false
    /**
     * These flags work like the one above, for the loading, end and fail states. convert reads
     * them on each bind, so a change shows on the next bind.
     */
    var hideFooterWhenLoading = false
    var hideFooterWhenEnd = false
    var hideFooterWhenFail = false

    //四种状态的footerview
    override fun getLoadingView(holder: BaseViewHolder): View {
        // These lookups find each state view by id in the bound holder. convert uses them instead
        // of the cached fields.
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun convert(holder: BaseViewHolder,  position:Int, loadMoreStatus: LoadMoreStatus) {
        // Every branch sets all four views, so at most one is visible. For example, Fail with
        // hideFooterWhenFail true leaves all four GONE.
        when (loadMoreStatus) {
            LoadMoreStatus.Loading -> {
                getLoadingView(holder).visibility = if (hideFooterWhenLoading) View.GONE else View.VISIBLE
                getLoadComplete(holder).visibility = View.GONE
                getLoadFailView(holder).visibility = View.GONE
                getLoadEndView(holder).visibility = View.GONE
            }
            LoadMoreStatus.Complete -> {
                getLoadingView(holder).visibility = View.GONE
                getLoadComplete(holder).visibility = if (hideFooterWhenComplete) View.GONE else View.VISIBLE
                getLoadFailView(holder).visibility = View.GONE
                getLoadEndView(holder).visibility = View.GONE
            }
            LoadMoreStatus.Fail -> {
                getLoadingView(holder).visibility = View.GONE
                getLoadComplete(holder).visibility = View.GONE
                getLoadFailView(holder).visibility = if (hideFooterWhenFail) View.GONE else View.VISIBLE
                getLoadEndView(holder).visibility = View.GONE
            }
            LoadMoreStatus.End -> {
                getLoadingView(holder).visibility = View.GONE
                getLoadComplete(holder).visibility = View.GONE
                getLoadFailView(holder).visibility = View.GONE
                getLoadEndView(holder).visibility = if (hideFooterWhenEnd) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * 设置footerview的大小
     * h   footerview的高度
     */
    fun setFooterViewSize(h: Int) {
        footerView?.let {
            val layoutParams = it.layoutParams as ViewGroup.LayoutParams
            // The height is h plus dp_40 here, as it is for views inflated afterwards.
            layoutParams.height = h + com.chad.library.R.dimen.dp_40.getGlobalDimen().toInt()
            it.layoutParams = layoutParams
        }
        // The height is stored even when no footer has been inflated yet, so getRootView can apply
        // it later.
        intentHeight = h
    }

    /**
     * 隐藏全部加载更多的footer
     */
    fun hideAllFooter() {
        // INVISIBLE keeps the footer's space in the list. The next convert call resets these
        // visibilities.
        completeView?.visibility = View.INVISIBLE
        endView?.visibility = View.INVISIBLE
        failedView?.visibility = View.INVISIBLE
        moreView?.visibility = View.INVISIBLE
    }

    override fun getRootView(parent: ViewGroup): View {
        val view =  LayoutInflater.from(parent.context).inflate(R.layout.baserecyclerview_loadmore_primary, parent, false)
        footerView = view.findViewById(R.id.footerview)
        completeView = view.findViewById(R.id.load_more_load_complete_view)
        endView =  view.findViewById(R.id.load_more_load_end_view)
        failedView =  view.findViewById(R.id.load_more_load_fail_view)
        moreView =  view.findViewById(R.id.load_more_loading_view)
        // The height is only applied when it is positive. For example, after
        // setFooterViewSize(100), a fresh inflation sets the height to 100 plus the dp_40 pixel
        // size.
        if (intentHeight > 0) {
            footerView?.let {
                val layoutParams = it.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = intentHeight + com.chad.library.R.dimen.dp_40.getGlobalDimen().toInt()
                it.layoutParams = layoutParams
            }
        }
        return view
    }
}
