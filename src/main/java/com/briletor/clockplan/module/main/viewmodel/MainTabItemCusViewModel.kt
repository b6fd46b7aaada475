/*
 * Loads the user's custom matters page by page and tracks how many more custom matters the user
 * may create. Each page load zips the free-count request with one page of matters. The count
 * updates observeLimitCount and the styled hint, and the matters are appended to observeAll and
 * handed to onPageNext. autoAddOne, autoDecreLimitCount and delItems change observeAll and the
 * count bean in place, so they only take effect after a load has filled those fields; until then
 * get() returns null and nothing changes.
 */
package com.briletor.clockplan.module.main.viewmodel

import android.app.Application
import android.graphics.Color
import androidx.databinding.ObservableField
import com.briletor.advertisement.AdConfigBean
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.RxUtils.createObservable
import com.briletor.base.utils.StringUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R.string
import com.briletor.clockplan.module.main.adapter.MainTabItemAdapter
import com.briletor.clockplan.page.BasePageViewModel
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.BaseResponse
import com.briletor.clockplan.repo.http.BaseResponseListData
import com.briletor.clockplan.repo.http.beans.CustomMatterFreeCountBean
import com.briletor.clockplan.repo.http.beans.MainMatterBean
import com.briletor.clockplan.repo.http.beans.MainMatterType
import com.briletor.clockplan.repo.http.beans.request.BaseRequestPage
import com.briletor.clockplan.repo.http.beans.request.MainItemRemoveRequest
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestPage
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

class MainTabItemCusViewModel(application: Application) : BasePageViewModel<Void, MainMatterConcat>(application) {
    data class FetchCustomCountConcat(val adConfigBean: AdConfigBean?, val remainFreeCount: Int, val availableCount: Int)

    /**
     * Twenty is both the page size sent with each request and the has-more threshold, so a page
     * with fewer than 20 matters ends paging.
     */
    override fun getCheckHasMoreDataSize(): Int = 20


    /**
     * Holds every loaded matter across pages. It is replaced only on the first page and is
     * otherwise changed in place, so observers learn of changes through notifyChange rather than
     * through set.
     */
    val observeAll = ObservableField<MutableList<MainMatterBean>?>()


    /**
     * 自定义数量限制
     */
    val observeLimitCount = ObservableField<CustomMatterFreeCountBean?>()
    /**
     * Written only by refreshLimitCount, from the available count of the bean held in
     * observeLimitCount.
     */
    val observeLimitHint = ObservableField<CharSequence>()


    // 将新的事项插入到第一个非自定义事项之前
    fun autoAddOne(mainMatterBean: MainMatterBean) {
        observeAll.get()?.let { all ->
            val pos = all.indexOfFirst { !it.isCustom }
            // The new item goes right before the first non-custom item. If the list is empty or
            // all custom, pos is -1 and the item is appended at the end.
            all.add(if (pos != -1) pos else all.size, mainMatterBean)
            observeAll.notifyChange()
        }
    }


    // 自动增加使用的数量、减少可用数量
    fun autoDecreLimitCount() {
        // Example: used 3 and available 2 become used 4 and available 1, and the hint is rebuilt
        // to show 1.
        observeLimitCount.get()?.let { bean ->
            bean.used_count += 1
            bean.available_count -= 1

            refreshLimitCount(bean)
        }
    }


    /**
     * The only writer of both quota fields. A null bean clears observeLimitCount but keeps the
     * previous hint.
     */
    private fun refreshLimitCount(customMatterFreeCountBean: CustomMatterFreeCountBean?) {
        observeLimitCount.set(customMatterFreeCountBean)
        customMatterFreeCountBean?.let {
            getGlobalString(string.main_item_custom_count_limit_hint_formater, it.available_count).let { text ->
                val beginIndex = text.indexOf("${it.available_count}")
                val endIndex = beginIndex + "${it.available_count}".length
                observeLimitHint.set(StringUtils.relatedSpannable(
                    StringUtils.colorSpannable(text, beginIndex, endIndex, Color.parseColor("#77C519")),
                    beginIndex, endIndex, 1.2f, false
                ))
            }
        }
    }



    override fun fetchApiData(fp: FPS<Void>) {
        if (isFirstPage) {
            // A first-page load starts from an empty list, so a refresh does not append to matters
            // from the earlier load.
            observeAll.set(ArrayList())
        }

        // zip emits only when both requests have answered. Each request falls back to an empty
        // response on error, so one failing request does not fail the page: a failed count passes
        // null data to refreshLimitCount, and a failed list yields zero matters.
        val observable = Observable.zip(
            dataRepo.fetchCustomMatterFreeCount()
                .onErrorResumeNext { createObservable(BaseResponse<CustomMatterFreeCountBean>()) },
            dataRepo.fetchMainMatters(
                MainItemRequestPage(
                    BaseRequestPage(getCurrentPage(), getCheckHasMoreDataSize()),
                    MainItemRequestType.USER
                )
            )
                .onErrorResumeNext { createObservable(BaseResponse(data = BaseResponseListData(0, 0, 0, ArrayList<MainMatterBean>()))) },
            { t1, t2 ->
                refreshLimitCount(t1.data)

                // toMutableList makes a new list. The header added to it below is therefore not
                // copied into observeAll, because observeAll has already received its own copy of
                // the matters.
                t2.data!!.result.toMutableList()
            }
        ).compose(RxUtils.schedulersTransformer())

        observable.subscribe(
            {
                // After a first-page load observeAll is non-null. The branch that builds a new
                // list runs only when the field is empty at this point.
                observeAll.get()?.let { newList ->
                    newList.addAll(it)
                } ?: run {
                    val cacheList = ArrayList<MainMatterBean>()
                    cacheList.addAll(it)
                    observeAll.set(cacheList)
                }

                observeAll.notifyChange()

                // The first page gets a synthetic header bean with id "00" at index 0. The
                // has-more check leaves it out, so only the matters are compared with the page
                // size of 20.
                if (isFirstPage) {
                    // Example: 20 matters plus the header make 21 entries, and 21 - 1 >= 20
                    // reports that more pages exist.
                    MainMatterBean(
                        "00", "",
                        getGlobalString(string.main_navigation_item_cus), true,
                        MainMatterType.CUSTOM, MainItemRequestType.USER
                    ).let { customTitleBean ->
                        it.add(0, customTitleBean)

                        onPageNext(
                            MainMatterConcat(customTitleBean, it),
                            fp.needShowLoadingPage, it.size - 1 >= getCheckHasMoreDataSize()
                        )
                    }
                    return@subscribe
                }

                onPageNext(
                    MainMatterConcat(null, it),
                    fp.needShowLoadingPage, it.size >= getCheckHasMoreDataSize()
                )
            }, {
                // An error on the first page shows the header alone, with has-more false, instead
                // of reporting the error. Errors on later pages go to onPageError.
                if (isFirstPage) {
                    MainMatterBean(
                        "00", "",
                        getGlobalString(string.main_navigation_item_cus), true,
                        MainMatterType.CUSTOM, MainItemRequestType.USER
                    ).let { customTitleBean ->
                        onPageNext(
                            MainMatterConcat(customTitleBean, arrayListOf(customTitleBean)),
                            fp.needShowLoadingPage, false
                        )
                    }
                    return@subscribe
                }

                onPageError(it, fp.needShowLoadingPage)
            },
            {
                // do nothing
            },
            object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                // Loading starts to show as soon as the subscription begins, before either request
                // answers.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    onPageLoading(fp.needShowLoadingPage)
                }
            }
        )
    }


    /**
     * Nothing happens when no item is selected. All selected ids go to the server in one request.
     * The items are removed from the adapter data and from observeAll only after that request
     * succeeds, and then call receives the removed beans.
     */
    fun delItems(adapter: MainTabItemAdapter, call : (List<MainMatterBean>) -> Unit) {
        // 选中要删除的数据
        val delItems = adapter.selectedItem().ifEmpty { null }
        if (delItems != null) {
            Observable.just(delItems)
                .concatMap {
                    dataRepo.removeMainMatter(MainItemRemoveRequest(it.map { item -> item.id }))
                }
                .compose(RxUtils.schedulersTransformer())
                .concatMap {
                    delItems.forEach { delBean ->
                        adapter.data.remove(delBean)
                        observeAll.get()?.let { all ->
                            val pos = all.indexOfFirst { it.id == delBean.id }
                            if (pos != -1) {
                                all.removeAt(pos)
                            }
                        }
                    }
                    createObservable(it)
                }
                .subscribe(
                    {
                        // The server's message is shown on success too, before loading is
                        // dismissed.
                        showErrorMsg(it.message)

                        dismissLoading()
                        call.invoke(delItems)
                    }, {
                        dismissLoading()
                        showErrorMsg(getErrorMsg(it))
                    }, {
                        // do nothing
                    },
                    object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            showLoading()
                        }
                    }
                )
        }
    }

    /**
     * Reloads only the quota and does not touch the matter list. The showLoading flag controls
     * both showing and dismissing the loading state. On an error, including null data that fails
     * the !! below, loading is only dismissed: call is not invoked and no message is shown.
     */
    fun fetchCustomCount(showLoading: Boolean, call: (CustomMatterFreeCountBean) -> Unit) {
        dataRepo.fetchCustomMatterFreeCount()
            .concatMap { remainCountResponse ->
                refreshLimitCount(remainCountResponse.data)

                createObservable(remainCountResponse.data!!)
            }
            .compose(RxUtils.schedulersTransformer())
            .subscribe(
                {
                    if (showLoading) dismissLoading()

                    call.invoke(it)
                }, {
                    if (showLoading) dismissLoading()
                },
                {
                    // do nothing
                },
                object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        if (showLoading) showLoading()
                    }
                }
            )
    }
}
