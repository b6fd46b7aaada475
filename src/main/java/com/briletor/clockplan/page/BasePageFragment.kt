/*
 * Connects a paging view model to a shared page component. During data setup it hands the
 * component the fragment's load container, refresh layout and load-more module, plus callbacks
 * that request the first or the next page. Each load event the view model posts is forwarded to
 * the component to render.
 */
package com.briletor.clockplan.page

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.briletor.clockplan.BaseSuperFragment

abstract class BasePageFragment<VM : BasePageViewModel<FP, DATA>, DB : ViewDataBinding, DATA, FP> :
    BaseSuperFragment<VM, DB>(),
    BasePageComponent.BasePageComponentInterface<DATA, FP> {


    override fun initViewObservable() {
        super.initViewObservable()
        // Events come from the view model's on* and page* methods, which post them here.
        viewmodel.pageChangeUC.loadSirEvent.observe(this) {
            pageComponent.handlePageChangeEvent(it, this)
        }
    }

    /**
     * Lazy, so initData and the observer use one instance, created on first use.
     */
    private val pageComponent: BasePageComponent<DATA, FP>
                by lazy { BasePageComponent() }


    override fun initData(bundle: Bundle?) {
        pageComponent.initLoadsirComponent(pageLoadContainer = getPageLoadContainer(),
            refreshLayout = getRefreshLayout(),
            loadMoreModule = getLoadmoreModule(),
            reload = { needShowLoadingPage ->
                viewmodel.fetchListOne(FPS(needShowLoadingPage, getPageFetchParamS()))
            },
            loadmore = { needShowLoadingPage ->
                viewmodel.fetchListMore(FPS(needShowLoadingPage, getPageFetchParamS()))
            },
            basePageComponentInterface = this)

    }
}
