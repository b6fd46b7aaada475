/*
 * Gives paged activities one shared wiring. initData hands the paging component refresh and
 * load-more callbacks that call the view model's fetchListOne and fetchListMore.
 * initViewObservable sends the view model's page-state events back into that same component. The
 * showPage methods let subclasses set the empty, error, loading or success state by hand through
 * it.
 */
package com.briletor.clockplan.page

import android.os.Bundle

import androidx.databinding.ViewDataBinding

import com.briletor.clockplan.BaseSuperActivity

/**
 * activity 分页
 */
abstract class BasePageActivity<VM : BasePageViewModel<FP, DATA>, DB : ViewDataBinding, DATA, FP> :
    BaseSuperActivity<VM, DB>(), BasePageComponent.BasePageComponentInterface<DATA, FP> {

    // 分页组件类【注意刷新回调接口类实现】
    private val pageComponent by lazy { BasePageComponent<DATA, FP>() }

    override fun initViewObservable() {
        super.initViewObservable()
        viewmodel.pageChangeUC.loadSirEvent.observe(this) { event ->
            // 页面状态事件监听
            pageComponent.handlePageChangeEvent(event, this)
        }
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

    override fun initData(bundle:Bundle?) {
        // Both callbacks call getPageFetchParamS() each time they run rather than once here. Each
        // refresh or load-more therefore sends the parameters current at that moment, together
        // with the isForce flag the component passes in.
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
}
