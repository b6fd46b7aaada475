/*
 * Connects a dialog's view model to a BasePageComponent. initData sets up the widgets with lambdas
 * that request the first or next page, and initViewObservable forwards each loadSirEvent from
 * pageChangeUC to the component, which updates the widgets and then calls this dialog's hooks.
 */
package com.briletor.clockplan.page

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.briletor.clockplan.BaseSuperDialog

abstract class BasePageDialogFragment<VM : BasePageViewModel<FP, DATA>, DB : ViewDataBinding, DATA, FP> :
    BaseSuperDialog<VM, DB>(),
    BasePageComponent.BasePageComponentInterface<DATA, FP> {

    /**
     * Created on first use and kept for the dialog's lifetime, so the observer and initData share
     * one instance.
     */
    private val pageComponent: BasePageComponent<DATA, FP> by lazy {
        BasePageComponent()
    }


    override fun initViewObservable() {
        super.initViewObservable()
        viewmodel.pageChangeUC.loadSirEvent.observe(this) {
            pageComponent.handlePageChangeEvent(it, this)
        }
    }

    override fun initData(bundle: Bundle?) {
        // The container, refresh layout and load-more module are read once, here. Both lambdas
        // wrap getPageFetchParamS() at call time.
        pageComponent.initLoadsirComponent(
            getPageLoadContainer(),
            getRefreshLayout(),
            getLoadmoreModule(),
            { forceReload -> viewmodel.fetchListOne(FPS(forceReload, getPageFetchParamS())) },
            { forceReload -> viewmodel.fetchListMore(FPS(forceReload, getPageFetchParamS())) },
            this
        )
    }
}
