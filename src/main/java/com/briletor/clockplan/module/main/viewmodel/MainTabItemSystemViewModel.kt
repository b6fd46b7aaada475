/*
 * Loads the paged list of system-type matters and decides how an unlock request proceeds.
 * fetchApiData asks for the current page with a size of 20, unwraps the result list and reports
 * loading, data and errors through the base page callbacks. fetchUnlockCount reads the free-unlock
 * counts, folds them into one FetchCustomCountConcat and sends it to exactly one of three
 * callbacks. Both requests switch threads through RxUtils.schedulersTransformer and are subscribed
 * through a container built on compositeDisposable.
 */
package com.briletor.clockplan.module.main.viewmodel

import android.app.Application

import com.briletor.advertisement.AdConfigBean
import com.briletor.advertisement.AdPositionType
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.page.BasePageViewModel
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.beans.MainMatterBean
import com.briletor.clockplan.repo.http.beans.request.BaseRequestPage
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestPage
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestType
import com.briletor.clockplan.repo.source.remote.Api

import io.reactivex.rxjava3.disposables.Disposable

class MainTabItemSystemViewModel(application: Application) :
    BasePageViewModel<Void, List<MainMatterBean>>(application) {

    /**
     * The same needShowLoadingPage flag goes to the loading, next and error callbacks, so all
     * three agree on whether a full loading page is involved.
     */
    override fun fetchApiData(fp: FPS<Void>) {
        dataRepo.fetchMainMatters(
            MainItemRequestPage(
                BaseRequestPage(getCurrentPage(), getCheckHasMoreDataSize()),
                MainItemRequestType.SYSTEM
            )
        )
            .concatMap {
                // Unwraps the response down to the list that onPageNext receives; data and result
                // are both nullable at this point.
                RxUtils.createObservable(it.data?.result)
            }
            .compose(RxUtils.schedulersTransformer())
            .subscribe(
                { onPageNext(it, fp.needShowLoadingPage) },
                { e -> onPageError(e, fp.needShowLoadingPage) },
                {},
                object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                    // super.onSubscribe runs first so the container built on compositeDisposable
                    // gets the disposable before the loading state is shown.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        onPageLoading(fp.needShowLoadingPage)
                    }
                }
            )
    }

    fun fetchUnlockCount(
        availableCall: () -> Unit,
        doneCall: (AdConfigBean, Int) -> Unit,
        countLimitCall: () -> Unit
    ) {
        // Worked cases: available 3 gives (null, 0, 3) and availableCall. Used 2 of a total of 5
        // fetches the ad config and gives remainFreeCount 3. A null data object counts as all
        // zeros and falls through to the limit branch.
        dataRepo.fetchSystomUnlockFreeCount()
            .concatMap {
                // Free unlocks left: use them; otherwise fall back to an ad while the total limit is not reached
                if ((it.data?.available_count ?: 0) > 0) {
                    RxUtils.createObservable(
                        MainTabItemCusViewModel.FetchCustomCountConcat(
                            null,
                            0,
                            it.data?.available_count ?: 0
                        )
                    )
                } else if ((it.data?.used_count ?: 0) < (it.data?.total_count ?: 0)) {
                    (dataRepo as Api).fetchAdvConfig(AdPositionType.CATEGORY_UNLOCK_MATERIAL)
                        .concatMap { b ->
                            RxUtils.createObservable(
                                MainTabItemCusViewModel.FetchCustomCountConcat(
                                    b.data,
                                    (it.data?.total_count ?: 0) - (it.data?.used_count ?: 0),
                                    0
                                )
                            )
                        }
                } else {
                    // Reached when nothing is available and used is not below total, for example 5
                    // used of 5.
                    RxUtils.createObservable(
                        MainTabItemCusViewModel.FetchCustomCountConcat(
                            null,
                            0,
                            0
                        )
                    )
                }
            }
            .compose(RxUtils.schedulersTransformer())
            .subscribe(
                { b ->
                    dismissLoading()
                    // Free unlocks take priority over an ad. A null ad config from the ad branch
                    // also ends in countLimitCall.
                    if ((b.availableCount ?: 0) > 0) {
                        availableCall.invoke()
                    } else if (b.adConfigBean != null) {
                        doneCall.invoke(b.adConfigBean!!, b.remainFreeCount)
                    } else {
                        countLimitCall.invoke()
                    }
                },
                {
                    // On error the message is shown before the loading dialog is closed; the
                    // completion callback does nothing.
                    showErrorMsg(getErrorMsg(it))
                    dismissLoading()
                },
                {},
                object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The dialog opened here is closed in both the next and error callbacks.
                        showLoading()
                    }
                }
            )

    }

    /**
     * This number is also sent as the request page size.
     */
    override fun getCheckHasMoreDataSize(): Int = 20
}
