package com.briletor.clockplan.module.contact.viewmodel

import android.app.Application

import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.eventbus.RxBus
import com.briletor.base.exception.ResponseThrowable
import com.briletor.base.http.ExceptionHandle
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.page.BasePageViewModel
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.event.ContactChangeType
import com.briletor.clockplan.repo.event.GlobalContactChangeEvent
import com.briletor.clockplan.repo.http.BaseResponse
import com.briletor.clockplan.repo.http.beans.ContactInviteBean
import com.briletor.clockplan.repo.http.beans.ContactInviteStatus
import com.briletor.clockplan.repo.http.beans.UserBean

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

class ContactNewFriendViewModel(application: Application) :
    BasePageViewModel<Void, MutableList<ContactInviteBean>>(application) {

    override fun fetchApiData(fp: FPS<Void>) {
        // Each fetch falls back to an empty response on error, so one failing status still lets
        // zip emit. The page fails only when all three come back empty.
        Observable.zip(
            dataRepo.fetchContacts(ContactInviteStatus.PENDING)
                .onErrorResumeNext { RxUtils.createObservable(BaseResponse(false, BaseResponse.STATUS_OK, "success", 0L, ArrayList())) },
            dataRepo.fetchContacts(ContactInviteStatus.AGREED)
                .onErrorResumeNext { RxUtils.createObservable(BaseResponse(false, BaseResponse.STATUS_OK, "success", 0L, ArrayList())) },
            dataRepo.fetchContacts(ContactInviteStatus.REJECTED)
                .onErrorResumeNext { RxUtils.createObservable(BaseResponse(false, BaseResponse.STATUS_OK, "success", 0L, ArrayList())) },
            { t1: BaseResponse<List<ContactInviteBean>>, t2: BaseResponse<List<ContactInviteBean>>, t3: BaseResponse<List<ContactInviteBean>> ->

                val list: ArrayList<ContactInviteBean> = ArrayList()
                // Null data from any of the three responses is skipped rather than failing the
                // merge.
                t1.data?.also { list.addAll(it) }
                t2.data?.also { list.addAll(it) }
                t3.data?.also { list.addAll(it) }

                if (list.size > 1) {
                    // Sorting on the negated created_time puts the newest first, e.g. times 5, 9,
                    // 7 become 9, 7, 5.
                    list.sortBy {
                        -it.created_time
                    }
                }
                list
            }
        ).concatMap {
            // an empty result is reported as error code 1009
            if (it.isEmpty()) Observable.error(ResponseThrowable(null, ExceptionHandle.EMPTY_DATA))
            else RxUtils.createObservable(it)
        }.compose(RxUtils.schedulersTransformer())
            .subscribe({
                onPageNext(it, fp.needShowLoadingPage)
            }, {
                // Also reached for the empty result, which arrives here as code 1009.
                onPageError(it, fp.needShowLoadingPage)
            }, {}, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Loading is shown on subscription, before any result, after the super call.
                    onPageLoading(fp.needShowLoadingPage)
                }
            })
    }

    /**
     * Posts GlobalContactChangeEvent so listeners such as ContactViewModel reload their lists. A
     * missing id is sent as an empty string.
     */
    fun agree(user: UserBean, call: (ContactInviteBean) -> Unit) {
        dataRepo.addContact(user.id ?: "", ContactInviteStatus.AGREED)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                RxBus.getDefault().post(GlobalContactChangeEvent(ContactChangeType.AGREE))
                dismissLoading()
                // The bean passed back is built locally with created_time 0L, not taken from the
                // server response.
                call.invoke(ContactInviteBean(user, ContactInviteStatus.AGREED, 0L))
            }, {
                dismissLoading()
                showErrorMsg(getErrorMsg(it))
            }, {}, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    showLoading()
                }
            })
    }

    /**
     * Unlike agree, no GlobalContactChangeEvent is posted on success.
     */
    fun refuse(user: UserBean, call: (ContactInviteBean) -> Unit) {
        dataRepo.addContact(user.id ?: "", ContactInviteStatus.REJECTED)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                dismissLoading()
                call.invoke(ContactInviteBean(user, ContactInviteStatus.REJECTED, 0L))
            }, {
                dismissLoading()
                showErrorMsg(getErrorMsg(it))
            }, {}, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    showLoading()
                }
            })
    }
}
