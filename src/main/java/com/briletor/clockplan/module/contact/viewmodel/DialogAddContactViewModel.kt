package com.briletor.clockplan.module.contact.viewmodel

import android.app.Application

import androidx.databinding.ObservableField

import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.module.contact.activity.ContactActivity
import com.briletor.clockplan.repo.http.beans.ContactInviteStatus
import com.briletor.clockplan.repo.http.beans.UserBean

import io.reactivex.rxjava3.disposables.Disposable

class DialogAddContactViewModel(application: Application) :
    BaseAuthViewModel(application) {

    /**
     * The user the dialog acts on. If it is unset, an empty id is sent.
     */
    val observeContact = ObservableField<UserBean>()

    /**
     * Sends a PENDING request rather than AGREED. On success it opens ContactActivity and closes
     * the dialog.
     */
    fun agree() {
        dataRepo.addContact(observeContact.get()?.id ?: "", ContactInviteStatus.PENDING)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                dismissLoading()
                startActivity(ContactActivity::class.java)
                backPress()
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
     * Sends REJECTED and only closes the dialog. Nothing else is notified.
     */
    fun refuse() {
        dataRepo.addContact(observeContact.get()?.id ?: "", ContactInviteStatus.REJECTED)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                dismissLoading()
                backPress()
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
