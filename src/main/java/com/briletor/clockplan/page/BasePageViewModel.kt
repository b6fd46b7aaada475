/*
 * Keeps a one-based page counter and turns paged fetch results into LoadSirEvent values posted on
 * pageChangeUC.loadSirEvent. fetchListOne resets the counter to page 1 and fetchListMore advances
 * it. Either one then calls the subclass's fetchApiData, or reports a no-network error with code
 * 999 when the network is unavailable. Subclasses report outcomes through onPageLoading,
 * onPageNext, onPageEmpty and onPageError. These pick the first-page or the load-more event
 * variant by reading the counter, and a failed load-more steps the counter back.
 */
package com.briletor.clockplan.page

import android.app.Application
import com.briletor.base.base.livedata.EventLiveData
import com.briletor.base.exception.ResponseThrowable
import com.briletor.base.http.ExceptionHandle
import com.briletor.base.utils.NetworkUtil
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.App
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.R

/**
 * 自带分页请求的ViewModel
 */
abstract class BasePageViewModel<FP, RP>(application: Application) : BaseAuthViewModel(application) {
    companion object {
        /**
         * Expected page length: a collection result shorter than this is taken as the last page,
         * through getCheckHasMoreDataSize.
         */
        private const val pageSize = 10
        const val DEFAULT_MIN_PAGE = 1
    }

    /**
     * Changed only by resetPageOne, fetchListMore and onPageError; every first-page versus
     * load-more choice reads it.
     */
    private var currentPage: Int = DEFAULT_MIN_PAGE //default index  =1
    fun getCurrentPage()=currentPage

    /**
     * Example: after fetchListOne and then one fetchListMore, currentPage is 2, so results post
     * the EVENT_MORE_* and EVENT_LOADING_MORE variants.
     */
    protected open val isPageMore: Boolean get() = currentPage > 1
    protected open fun resetPageOne() {
        currentPage = DEFAULT_MIN_PAGE
    }

    /**
     * load or refresh data
     */
    open fun fetchListOne(fp: FPS<FP>) {
        // Reset comes before the network check, so a no-network failure here is reported as a
        // first-page error.
        resetPageOne()
        if (NetworkUtil.isNetworkAvailable(App.instance)) {
            fetchApiData(fp)
        } else {
            onPageError(
                ResponseThrowable(
                    code = 999,
                    errMsg = getGlobalString(R.string.no_net)
                ), fp.needShowLoadingPage
            )
        }
    }

    /**
     * fetchMore
     */
    open fun fetchListMore(fp: FPS<FP>) {
        // Incremented before fetching, so fetchApiData can read the requested page through
        // getCurrentPage; onPageError undoes this on failure.
        currentPage++
        if (NetworkUtil.isNetworkAvailable(App.instance)) {
            fetchApiData(fp)
        } else {
            // With the default isPageMore the counter is now above 1, so onPageError takes the
            // load-more branch and decrements it back.
            onPageError(
                ResponseThrowable(
                    code = 999,
                    errMsg = getGlobalString(R.string.no_net)
                ), fp.needShowLoadingPage
            )
        }
    }

    open val isFirstPage get() = (currentPage == DEFAULT_MIN_PAGE)

    /**
     * 设置第一次获取分页数据loading状态
     */
    protected open fun pageLoading(msg: String?, needShowLoadingPage: Boolean) {
        pageChangeUC.loadSirEvent.postValue(
            LoadSirEvent(LoadSirEvent.EVENT_LOADING, msg, needShowLoadingPage)
        )
    }

    /**
     * 设置第一次获取分页数据error状态
     */
    protected open fun pageLoadError(msg: String?, needShowLoadingPage: Boolean) {
        pageChangeUC.loadSirEvent.postValue(
            LoadSirEvent<RP>(LoadSirEvent.EVENT_ERROR, msg, needShowLoadingPage)
        )
    }

    /**
     * 设置第一次获取分页数据需要vip的错误状态
     */
    protected open fun pageLoadErrorRequireVip(msg: String?, needShowLoadingPage: Boolean) {
        // None of the on* dispatchers in this class choose this event; a subclass posts it by
        // calling this method directly.
        pageChangeUC.loadSirEvent.postValue(
            LoadSirEvent<RP>(LoadSirEvent.EVENT_ERROR_REQUIRE_VIP, msg, needShowLoadingPage)
        )
    }

    /**
     * 设置第一次获取分页数据为空状态
     */
    protected open fun pageLoadEmpty(empty: String?, needShowLoadingPage: Boolean) {
        pageChangeUC.loadSirEvent.postValue(
            LoadSirEvent<RP>(LoadSirEvent.EVENT_EMPTY, empty, needShowLoadingPage) )
    }

    /**
     * 设置第一次获取分页数据为成功状态
     */
    protected open fun pageLoadSuccess(
        msg: String?,
        data: RP,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean
    ) {
        pageChangeUC.loadSirEvent.postValue(
            LoadSirEvent(
                LoadSirEvent.EVENT_SUCCESS,
                msg,
                needShowLoadingPage,
                data,
                hasMoreData
            )
        )
    }

    /**
     * 设置加载更多失败状态
     */
    protected open fun pageLoadMoreError(msg: String?, needShowLoadingPage: Boolean) {
        pageChangeUC.loadSirEvent.postValue(
            LoadSirEvent<RP>(LoadSirEvent.EVENT_MOER_ERROR, msg, needShowLoadingPage) )
    }

    /**
     * 设置加载更多已经没有更多数据啦
     */
    protected open fun pageLoadMoreEmpty(msg: String?, needShowLoadingPage: Boolean) {
        pageChangeUC.loadSirEvent.postValue(
            LoadSirEvent<RP>(LoadSirEvent.EVENT_MORE_EMPTY, msg, needShowLoadingPage)
        )
    }

    /**
     * 设置加载更多中
     */
    protected open fun pageLoadMoreLoading(msg: String?, needShowLoadingPage: Boolean) {
        pageChangeUC.loadSirEvent.postValue(
            LoadSirEvent<RP>(LoadSirEvent.EVENT_LOADING_MORE, msg, needShowLoadingPage) )
    }

    /**
     * 设置加载更多完成
     */
    protected open fun pageLoadMoreSuccess(
        msg: String?,
        data: RP,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean
    ) {
        pageChangeUC.loadSirEvent.postValue(
            LoadSirEvent(
                LoadSirEvent.EVENT_MORE_SUCCESS,
                msg,
                needShowLoadingPage,
                data,
                hasMoreData
            )
        )
    }

    /**
     * 根据分页状态选择loading状态
     */
    protected open fun onPageLoading(needShowLoadingPage: Boolean) {
        // Both variants are posted with an empty message.
        if (isPageMore) {
            pageLoadMoreLoading("", needShowLoadingPage)
        } else {
            pageLoading("", needShowLoadingPage)
        }
    }

    /**
     * For a ResponseThrowable, ExceptionHandle.isEmpty on its code turns the failure into an empty
     * state with the page_empty text. Any other throwable always becomes an error event. Either
     * way the counter decides between the first-page and load-more variants.
     */
    protected open fun onPageError(t: Throwable, needShowLoadingPage: Boolean) {
        if (t is ResponseThrowable) {
            if (isPageMore) {
                // Undoes fetchListMore's increment so a retry asks for the same page; for example,
                // a failed page 3 leaves currentPage at 2.
                --currentPage
                if (ExceptionHandle.isEmpty(t.code)) {
                    pageLoadMoreEmpty(getGlobalString(R.string.page_empty), needShowLoadingPage)
                } else {
                    pageLoadMoreError(getErrorMsg(t), needShowLoadingPage)
                }
            } else {
                    if (ExceptionHandle.isEmpty(t.code)) {
                        pageLoadEmpty(getGlobalString(R.string.page_empty), needShowLoadingPage)
                    } else {
                        pageLoadError(getErrorMsg(t), needShowLoadingPage)
                    }
                }
        } else {
            if (isPageMore) {
                --currentPage
                pageLoadMoreError(getErrorMsg(t), needShowLoadingPage)
            } else {
                pageLoadError(getErrorMsg(t),needShowLoadingPage)
            }
        }
    }

    /**
     * Unlike onPageError, this leaves currentPage unchanged, so an empty load-more keeps the
     * advanced page number.
     */
    protected open fun onPageEmpty(msg: String?, needShowLoadingPage: Boolean) {
        if (isPageMore) {
            pageLoadMoreEmpty(msg, needShowLoadingPage)
        } else {
            pageLoadEmpty(msg, needShowLoadingPage)
        }
    }


    protected open fun onPageEmpty(needShowLoadingPage: Boolean) {
        onPageEmpty(getGlobalString(R.string.page_empty), needShowLoadingPage)
    }

    /**
     * A non-null hasMoreData overrides the size test. Otherwise a collection shorter than
     * getCheckHasMoreDataSize() means no more data, and a non-collection is assumed to have more.
     * Example with the default size 10: 7 items give hasMoreData false, while 10 items give true.
     */
    protected open fun onPageNext(pageData: RP, needShowLoadingPage: Boolean,hasMoreData:Boolean?=null) {
        if (isPageMore) {
            if (pageData is Collection<*>) {
                if (pageData.size < getCheckHasMoreDataSize()) {
                    pageLoadMoreSuccess("", pageData, needShowLoadingPage,hasMoreData?:false)
                } else {
                    pageLoadMoreSuccess("", pageData, needShowLoadingPage,hasMoreData?:true)
                }
            } else {
                pageLoadMoreSuccess("", pageData, needShowLoadingPage,hasMoreData?:true)
            }
        } else {
            if (pageData is Collection<*>) {
                if (pageData.size < getCheckHasMoreDataSize()) {
                    pageLoadSuccess("", pageData, needShowLoadingPage,hasMoreData?:false)
                } else {
                    pageLoadSuccess("", pageData, needShowLoadingPage,hasMoreData?:true)
                }
            } else {
                pageLoadSuccess("", pageData, needShowLoadingPage,hasMoreData?:true)
            }
        }
    }

    /**
     * Uses the same size test as the other onPageNext, but it passes msg through and has no
     * hasMoreData override.
     */
    protected open fun onPageNext(msg: String?, pageData: RP, needShowLoadingPage: Boolean) {
        if (isPageMore) {
            if (pageData is Collection<*>) {
                if (pageData.size < getCheckHasMoreDataSize()) {
                    pageLoadMoreSuccess(msg, pageData, needShowLoadingPage,false)
                } else {
                    pageLoadMoreSuccess(msg, pageData, needShowLoadingPage,true)
                }
            } else {
                pageLoadMoreSuccess(msg, pageData, needShowLoadingPage,true)
            }
        } else {
            if (pageData is Collection<*>) {
                if (pageData.size < getCheckHasMoreDataSize()) {
                    pageLoadSuccess(msg, pageData, needShowLoadingPage,false)
                } else {
                    pageLoadSuccess(msg, pageData, needShowLoadingPage,true)
                }
            } else {
                pageLoadSuccess(msg, pageData, needShowLoadingPage,true)
            }
        }
    }

    /**
     * Overriding this changes the last-page threshold used by both onPageNext variants.
     */
    protected open fun getCheckHasMoreDataSize() = pageSize

    /**
     * Called by fetchListOne and fetchListMore once the counter is set. Implementations read
     * getCurrentPage and report back through the on* methods.
     */
    protected abstract fun fetchApiData(fp: FPS<FP>)
    /**
     * Lazy holder for the event stream the fragment observes; as an inner class its events are
     * typed by RP.
     */
    val pageChangeUC: PageUIChangeLiveData by lazy { PageUIChangeLiveData() }
    inner class PageUIChangeLiveData {
        val loadSirEvent:  EventLiveData<LoadSirEvent<RP>> by lazy {  EventLiveData<LoadSirEvent<RP>>() }
    }

}
