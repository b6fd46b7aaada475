/*
 * Loads the contacts whose invites were agreed and builds a list for the contact chooser. The
 * current user, if any, comes first. The result is a pair: the full user list and the preselected
 * entries, where each entry is an index into that list paired with its user. BasePageViewModel
 * page callbacks report loading, success and error.
 */
package com.briletor.clockplan.module.plan.viewmodel

import android.app.Application
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.exception.ResponseThrowable
import com.briletor.base.http.ExceptionHandle
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.briletor.clockplan.page.BasePageViewModel
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.beans.ContactInviteStatus
import com.briletor.clockplan.repo.http.beans.UserBean
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

class PlanChooseContactViewModel(application: Application) : BasePageViewModel<String, Pair<List<Pair<Int, UserBean>>, MutableList<UserBean>>>(application) {
    override fun fetchApiData(fp: FPS<String>) {
        dataRepo.fetchContacts(ContactInviteStatus.AGREED).concatMap {
            // Putting the current user first shifts every contact's index by one in the list that
            // is emitted.
            ArrayList<UserBean>().also { data ->
                observeUser.get()?.let { data.add(it) }
                it.data?.let {
                    it.forEach { data.add(it.user) }
                }
            }.let {
                // An empty list fails as EMPTY_DATA, so the page shows its empty state instead of
                // an empty chooser.
                if (it.isEmpty()) {
                    Observable.error(ResponseThrowable(null, ExceptionHandle.EMPTY_DATA, getGlobalString(R.string.page_empty)))
                } else {
                    // fp.f is matched against user ids. For example, with users [self "a", "b",
                    // "c"] and fp.f "b", the index is 1 and selected is [(1, b)]. With no match,
                    // selected is empty.
                    it.indexOfFirst { it.id.equals(fp.f) }.let { index -> if (index == -1) null else index }.let { current ->
                        arrayListOf<Pair<Int, UserBean>>().also { selected ->
                            if (current != null) {
                                selected.add(Pair(current, it[current]))
                            }
                        }.let { selected ->
                            RxUtils.createObservable(Pair(selected, it))
                        }
                    }
                }
            }
        }.compose(RxUtils.schedulersTransformer())
            .subscribe({
                onPageNext(it, fp.needShowLoadingPage)
            }, {
                onPageError(it, fp.needShowLoadingPage)
            }, {

            }, compositeDisposable.let { container ->
                object : RxJava3BaseCompositeDisposeContainer(container) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Page loading is signalled at subscription, using the same
                        // needShowLoadingPage flag as the success and error callbacks.
                        onPageLoading(fp.needShowLoadingPage)
                    }
                }
            })
    }
}
