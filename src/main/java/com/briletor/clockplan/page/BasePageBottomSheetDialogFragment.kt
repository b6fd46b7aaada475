/*
 * Gives bottom-sheet dialogs the same paging wiring as the activity base. initData gives the
 * paging component callbacks into the view model's fetchListOne and fetchListMore.
 * initViewObservable feeds the view model's page-state events back to that component. Subclasses
 * can also force the empty, error, loading or success state through the showPage methods.
 */
package com.briletor.clockplan.page

import android.os.Bundle

import androidx.databinding.ViewDataBinding

import com.briletor.clockplan.BaseSuperBottomSheetDialog

abstract class BasePageBottomSheetDialogFragment<VM : BasePageViewModel<FP, DATA>, DB : ViewDataBinding, DATA, FP> :
    BaseSuperBottomSheetDialog<VM, DB>(), BasePageComponent.BasePageComponentInterface<DATA, FP> {

    // 分页组件类【注意刷新回调接口类实现】
    private val pageComponent by lazy { BasePageComponent<DATA, FP>() }

    override fun initViewObservable() {
        // The parent's observers are set up first, and only then is the page-state observer added.
        super.initViewObservable()
        viewmodel.pageChangeUC.loadSirEvent.observe(this) { event ->
            // 页面状态事件监听
            pageComponent.handlePageChangeEvent(event, this)
        }
    }

    override fun initData(bundle: Bundle?) {
        // isForce comes from whatever triggered the component and is passed through unchanged.
        // Fetch parameters are read fresh on every call, so later changes to them apply to the
        // next refresh or load-more.
        pageComponent.initLoadsirComponent(
            pageLoadContainer = getPageLoadContainer(),
            refreshLayout = getRefreshLayout(),
            loadMoreModule = getLoadmoreModule(),
            // 回调当前页面的数据请求方法
            reload = { isForce -> viewmodel.fetchListOne(FPS(isForce, getPageFetchParamS())) },
            loadmore = { isForce -> viewmodel.fetchListMore(FPS(isForce, getPageFetchParamS())) },
            basePageComponentInterface = this
        )
    }

    /**
     * 显示页面-空事件
     */
    fun showPageEmpty() {
        pageComponent.showPageEmpty(this)
    }

    /**
     * 显示页面-错误事件
     */
    fun showPageError() {
        pageComponent.showPageError(this)
    }

    /**
     * 显示页面-加载中事件
     */
    fun showPageLoading() {
        pageComponent.showPageLoading(this)
    }

    /**
     * 显示页面-成功事件
     */
    fun showPageSuccess() {
        pageComponent.showPageSuccess(this)
    }

}
