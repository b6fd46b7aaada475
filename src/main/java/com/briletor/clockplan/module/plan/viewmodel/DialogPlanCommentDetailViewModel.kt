/*
 * Loads the comments for a plan id into the page base class and can delete one comment.
 * fetchApiData fills the page list and also updates commentCount. delAttendanceComment shows a
 * loading state while it runs. On success it shows the returned message and calls doneCall; on
 * failure it shows an error and skips doneCall. Both subscriptions are registered in
 * compositeDisposable.
 */
package com.briletor.clockplan.module.plan.viewmodel

import android.app.Application

import androidx.databinding.ObservableField

import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.briletor.clockplan.page.BasePageViewModel
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.beans.CommentBean

import io.reactivex.rxjava3.disposables.Disposable

class DialogPlanCommentDetailViewModel(application: Application) :
    BasePageViewModel<String, List<CommentBean>>(application) {

    /**
     * Formatted from plan_detail_comment_count_formater with the number of loaded comments; it is
     * set only when a fetch succeeds.
     */
    val commentCount = ObservableField<String>()

    override fun fetchApiData(fp: FPS<String>) {
        // A null key is sent as an empty string rather than skipping the request.
        dataRepo.fetchPlanAttendanceComments(fp.f ?: "")
            .concatMap {
                RxUtils.createObservable(it.data)
            }
            .compose(RxUtils.schedulersTransformer())
            .subscribe(
                { pageData ->
                    commentCount.set(
                        getGlobalString(
                            R.string.plan_detail_comment_count_formater,
                            pageData.size
                        )
                    )
                    // The count is set before the page data is published, so both update from the
                    // same list.
                    onPageNext(pageData, fp.needShowLoadingPage)
                },
                { pageError ->
                    onPageError(pageError, fp.needShowLoadingPage)
                },
                {

                },
                object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        onPageLoading(fp.needShowLoadingPage)
                    }

                })
    }

    fun delAttendanceComment(checkInBean: CommentBean, doneCall: () -> Unit) {
        dataRepo.removePlanAttendanceComment(checkInBean.id)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                // The response message is shown even on success, and loading is dismissed before
                // doneCall runs.
                showErrorMsg(it.message)
                dismissLoading()
                doneCall()
            }, {
                dismissLoading()
                showErrorMsg(getErrorMsg(it))
            }, {

            }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    showLoading()
                }
            })
    }
}
