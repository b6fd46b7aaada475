/*
 * Drives a paged screen's whole-page loading, empty and error views, its pull-to-refresh layout
 * and its adapter load-more footer from one stream of events. initLoadsirComponent has to run
 * first: it registers the container with LoadSir and stores the refresh layout and load-more
 * module, and every later call acts only on what was stored, doing nothing for any part passed as
 * null. Pull-down refresh calls reload(false), the LoadSir retry calls reload(true), and reaching
 * the list end calls loadmore(false). handlePageChangeEvent maps an event id to widget updates and
 * then calls the matching interface hook.
 */
package com.briletor.clockplan.page

import android.view.View
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.briletor.clockplan.module.loadsir.EmptyCallback
import com.briletor.clockplan.module.loadsir.ErrorCallback
import com.briletor.clockplan.module.loadsir.ErrorCallbackAlignTop
import com.briletor.clockplan.module.loadsir.LoadingCallback
import com.briletor.clockplan.module.smartrefresh.CustomBRVAHLoadmoreView

class BasePageComponent<DATA, FP> {

    /**
     * Hooks a host implements: the get methods supply the views, the Refer methods pick which
     * LoadSir callback class each state shows, and the page callbacks are empty by default and run
     * after the component has already updated the widgets.
     */
    interface BasePageComponentInterface<DATA, FP> {
        fun getLoadmoreModule(): BaseLoadMoreModule?
        fun getRefreshLayout(): SmartRefreshLayout?
        fun getPageFetchParamS(): FP? = null
        fun getPageLoadContainer(): View?

        fun loadingRefer(): Class<out Callback> = LoadingCallback::class.java
        fun errorRefer(): Class<out Callback> = ErrorCallback::class.java
        fun emptyRefer(): Class<out Callback> = EmptyCallback::class.java

        fun hideFooterWhenLoading(): Boolean {
            return false
        }

        fun hideFooterWhenEnd(): Boolean {
            return false
        }

        fun hideFooterWhenFail(): Boolean {
            return false
        }

        fun hideFooterWhenComplete(): Boolean {
            return false
        }


        fun pageLoadingSuccess(
            success: String?,
            data: DATA?,
            needShowLoadingPage: Boolean,
            hasMoreData: Boolean
        ) {
        }

        fun pageLoadingError(error: String?, needShowLoadingPage: Boolean) {}

        fun pageLoadingErrorRequireVip(error: String?, needShowLoadingPage: Boolean) {}

        fun pageLoadingEmpty(empty: String?, needShowLoadingPage: Boolean) {}

        fun pageLoading(loading: String?, needShowLoadingPage: Boolean) {}

        fun pageLoadMoreSuccess(
            loading: String?,
            data: DATA?,
            needShowLoadingPage: Boolean,
            hasMoreData: Boolean
        ) {
        }

        fun pageLoadingMore(loading: String?, needShowLoadingPage: Boolean) {}

        fun pageLoadMoreError(error: String?, needShowLoadingPage: Boolean) {}

        fun pageLoadMoreEmpty(empty: String?, needShowLoadingPage: Boolean) {}
    }


    /**
     * These three fields are set only in initLoadsirComponent, so until then every show call and
     * event leaves the screen unchanged.
     */
    private var loadService: LoadService<Any?>? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var loadMoreModule: BaseLoadMoreModule? = null

    fun initLoadsirComponent(
        pageLoadContainer: View?,
        refreshLayout: SmartRefreshLayout?,
        loadMoreModule: BaseLoadMoreModule?,
        reload: ((forceReload: Boolean) -> Unit),
        loadmore: ((forceReload: Boolean) -> Unit),
        basePageComponentInterface: BasePageComponentInterface<DATA, FP>
    ) {
        pageLoadContainer?.let {
            // Tapping the LoadSir state view reloads with forceReload true, while pull-to-refresh
            // below passes false.
            loadService = LoadSir.getDefault().register(it) {
                reload(true)
            }
        }

        this.refreshLayout = refreshLayout
        refreshLayout?.apply {
            setOnRefreshListener {
                reload(false)
            }
            // Paging is handled by the adapter's load-more module, so the refresh layout's own
            // pull-up loading is switched off.
            setEnableLoadMore(false)
        }


        this.loadMoreModule = loadMoreModule
        loadMoreModule?.apply {
            setOnLoadMoreListener {
                loadmore(false)
            }
            this.isEnableLoadMore = true
            this.isAutoLoadMore = true
            // With this false, load-more is not started while the first page does not fill the
            // list.
            this.isEnableLoadMoreIfNotFullPage = false
            // The four footer flags are read once here, so changing what the interface returns
            // later has no effect on the footer.
            val customBRVAHLoadmoreView = CustomBRVAHLoadmoreView()
            customBRVAHLoadmoreView.hideFooterWhenEnd = basePageComponentInterface.hideFooterWhenEnd()
            customBRVAHLoadmoreView.hideFooterWhenComplete = basePageComponentInterface.hideFooterWhenComplete()
            customBRVAHLoadmoreView.hideFooterWhenFail = basePageComponentInterface.hideFooterWhenFail()
            customBRVAHLoadmoreView.hideFooterWhenLoading = basePageComponentInterface.hideFooterWhenLoading()
            this.loadMoreView = customBRVAHLoadmoreView
        }
    }

    fun showPageEmpty(basePageComponentInterface: BasePageComponentInterface<DATA, FP>) {
        loadService?.showCallback(basePageComponentInterface.emptyRefer())
    }

    fun showPageError(basePageComponentInterface: BasePageComponentInterface<DATA, FP>) {
        loadService?.showCallback(basePageComponentInterface.errorRefer())
    }

    fun showPageLoading(basePageComponentInterface: BasePageComponentInterface<DATA, FP>) {
        loadService?.showCallback(basePageComponentInterface.loadingRefer())
    }

    fun showPageSuccess(basePageComponentInterface: BasePageComponentInterface<DATA, FP>) {
        loadService?.showSuccess()
    }

    fun handlePageChangeEvent(
        it: LoadSirEvent<DATA>?,
        basePageComponentInterface: BasePageComponentInterface<DATA, FP>
    ) {
        // A null event is ignored, and an id outside 1 to 9 matches no branch and changes nothing.
        it?.run {
            when (eventID) {

                //正常加载下拉刷新数据成功
                1 -> {
                    // Ends the refresh with no delay and as a success, passing !hasMoreData as the
                    // no-more-data flag; for example, hasMoreData false marks the list as having
                    // no more data.
                    refreshLayout?.finishRefresh(0, true, !hasMoreData);
                    loadService?.showSuccess()
                    basePageComponentInterface.pageLoadingSuccess(
                        msg,
                        data,
                        needShowLoadingPage,
                        hasMoreData
                    )
                    // loadMoreComplete lets the next scroll to the end request another page, while
                    // loadMoreEnd shows the end state and requests none.
                    if (hasMoreData) {
                        loadMoreModule?.loadMoreComplete()
                    } else {
                        loadMoreModule?.loadMoreEnd()
                    }
                }

                //正常加载数据失败
                2 -> {
                    // The message text is set only when the error class is one of the two known
                    // ones; any other class from errorRefer is shown without the message.
                    var callRefer = basePageComponentInterface.errorRefer()
                    loadService?.apply {
                        showCallback(callRefer)
                        if (callRefer == ErrorCallbackAlignTop::class.java) {
                            ErrorCallbackAlignTop.setEmptyText(this, msg)
                        } else if (callRefer == ErrorCallback::class.java) {
                            ErrorCallback.setEmptyText(this, msg)
                        }
                    }

                    //关闭 下拉刷新
                    refreshLayout?.finishRefresh(false)
                    basePageComponentInterface.pageLoadingError(msg, needShowLoadingPage)
                }

                //正常加载数据成功，但data为空或者长度为0
                3 -> {
                    // An empty first page replaces the content with the empty view and closes the
                    // refresh as having no more data.
                    loadService?.showCallback(basePageComponentInterface.emptyRefer())
                    refreshLayout?.finishRefreshWithNoMoreData()
                    basePageComponentInterface.pageLoadingEmpty(
                        msg,
                        needShowLoadingPage
                    )
                }

                //进入Loading状态
                4 -> {
                    //判断是否应该显示加载页面
                    if (needShowLoadingPage) {
                        // When needShowLoadingPage is false the current content stays visible, but
                        // the hook below still runs.
                        loadService?.showCallback(basePageComponentInterface.loadingRefer())
                    }
                    basePageComponentInterface.pageLoading(msg, needShowLoadingPage)
                }

                //加载更多失败
                5 -> {
                    // Only the footer shows the failure; the page content and the LoadSir state
                    // are left as they are.
                    loadMoreModule?.loadMoreFail()
                    basePageComponentInterface.pageLoadMoreError(msg, needShowLoadingPage)
                }

                //加载更多数据成功，但data为空或者长度为0
                6 -> {
                    loadMoreModule?.loadMoreEnd()
                    basePageComponentInterface.pageLoadMoreEmpty(msg, needShowLoadingPage)
                }

                //加载更多数据成功
                7 -> {
                    // Unlike event 1, this touches neither LoadSir nor the refresh layout, only
                    // the load-more footer after the hook.
                    basePageComponentInterface.pageLoadMoreSuccess(
                        msg,
                        data,
                        needShowLoadingPage,
                        hasMoreData
                    )
                    if (hasMoreData) {
                        loadMoreModule?.loadMoreComplete()
                    } else {
                        loadMoreModule?.loadMoreEnd()
                    }
                }

                //加载更多Loading状态
                8 -> {
                    // Events 8 and 9 only call their hooks and change no widget.
                    basePageComponentInterface.pageLoadingMore(msg, needShowLoadingPage)
                }

                //加载数据失败，需要VIP权限
                9 -> {
                    basePageComponentInterface.pageLoadingErrorRequireVip(msg, needShowLoadingPage)
                }
            }
        }
    }


}
