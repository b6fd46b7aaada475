package com.briletor.clockplan.module.contact.viewmodel

import android.app.Application

import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner

import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.eventbus.RxBus
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.page.BasePageViewModel
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.event.GlobalContactChangeEvent
import com.briletor.clockplan.repo.http.beans.ContactInviteBean
import com.briletor.clockplan.repo.http.beans.ContactInviteStatus
import com.briletor.clockplan.repo.http.beans.UserBean

import io.reactivex.rxjava3.disposables.Disposable

class ContactViewModel(application: Application) :
    BasePageViewModel<Void, MutableList<UserBean>>(application) {

    /**
     * Number of pending invites. It is set to 0 when data is null or the request fails.
     */
    val observePending = ObservableInt()

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Re-fetched on every resume so the count follows invites handled on other screens.
        refreshPendingCount()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Any contact change reloads the agreed list with the loading page. The empty error
        // handler avoids an unhandled error, but an error still ends this subscription.
        addDispose(
            RxBus.getDefault().toObservable(GlobalContactChangeEvent::class.java)
                .compose(RxUtils.schedulersTransformer())
                .subscribe({
                    fetchListOne(FPS(true))
                }, {

                })
        )

    }


    private fun refreshPendingCount() {
        dataRepo.fetchContacts(ContactInviteStatus.PENDING)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                if (it.data == null) {
                    observePending.set(0)
                } else {
                    // Only the size is read, so the element type is not checked.
                    val list = it.data as List<*>
                    observePending.set(list.size)
                }
            }, {
                observePending.set(0)
            })

    }


    /**
     * Agreed invites are reduced to their users. An empty list shows the empty page, not an error.
     */
    override fun fetchApiData(fp: FPS<Void>) {
        dataRepo.fetchContacts(ContactInviteStatus.AGREED)
            .concatMap {
                val list = ArrayList<UserBean>()
                // Null data yields an empty list.
                val inviteBeans = it.data as List<ContactInviteBean>?
                inviteBeans?.forEach { bean -> list.add(bean.user) }
                RxUtils.createObservable(list)

            }.compose(RxUtils.schedulersTransformer())
            .subscribe({
                if (it.isNullOrEmpty()) {
                    onPageEmpty(fp.needShowLoadingPage)
                } else {
                    onPageNext(it, fp.needShowLoadingPage)
                }
            }, {
                onPageError(it, fp.needShowLoadingPage)
            }, {}, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    onPageLoading(fp.needShowLoadingPage)
                }
            })
    }

    /**
     * A missing id is sent as an empty string.
     */
    fun removeContact(userBean: UserBean,successUnit: () -> Unit,failedUnit: () -> Unit) {
        dataRepo.removeContact(userBean.id ?: "")
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                // On success the server's message is shown through the error-message channel.
                showErrorMsg(it.message)
                dismissLoading()
                successUnit.invoke()
            }, {
                dismissLoading()
                showErrorMsg(getErrorMsg(it))
                failedUnit.invoke()
            }, {}, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    showLoading()
                }
            })
    }
}
