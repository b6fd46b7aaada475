/*
 * Loads the contacts whose invite status is AGREED, puts the current user first, and hands the
 * result to the page base class as a ChooseUserResultConcat. The fetch builds the list on the repo
 * stream and switches threads through RxUtils. It reports loading, data and errors through
 * onPageLoading, onPageNext and onPageError. The container object registers the subscription in
 * compositeDisposable.
 */
package com.briletor.clockplan.module.plan.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Log

import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.module.plan.dialog.ChooseUserConcat
import com.briletor.clockplan.module.plan.dialog.ChooseUserResultConcat
import com.briletor.clockplan.page.BasePageViewModel
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.beans.ContactInviteBean
import com.briletor.clockplan.repo.http.beans.ContactInviteStatus
import com.briletor.clockplan.repo.http.beans.UserBean

import io.reactivex.rxjava3.disposables.Disposable

class DialogChooseContactViewModel(application: Application) :
    BasePageViewModel<ChooseUserConcat, ChooseUserResultConcat>(application) {

    override fun fetchApiData(fp: FPS<ChooseUserConcat>) {
        dataRepo.fetchContacts(ContactInviteStatus.AGREED)
            .concatMap {
                // Null or empty data is replaced by a new list so the current user can still be
                // inserted at index 0; observeUser must hold a user, or the !! throws.
                if (it.data.isNullOrEmpty()) {
                    it.data = arrayListOf()
                }
                // 把当前用户插入到联系人列表首位
                @Suppress("UNCHECKED_CAST") (it.data!! as MutableList<ContactInviteBean>).add(
                    0, ContactInviteBean(
                        observeUser.get()!!, ContactInviteStatus.AGREED, 0L
                    )
                )
                val simpleUsers: MutableList<Pair<Int, UserBean>> = ArrayList()
                // Each user in fp.f?.users is paired with its index in the list that now starts
                // with the current user. For example, with [me, A, B] a search user B gives (2,
                // B), and a user not found gives (-1, user). If fp.f or its users is null,
                // simpleUsers stays empty.
                fp.f?.users?.forEach { searchUserInfo ->
                    @Suppress("UNCHECKED_CAST")
                    (it.data as List<ContactInviteBean>?)?.let { invites ->
                        val index = invites.indexOfFirst { invite ->
                            TextUtils.equals(invite.user.id, searchUserInfo.id)
                        }
                        Log.e("tracer", "遍历用户$index--->$searchUserInfo")
                        simpleUsers.add(index to searchUserInfo)
                    }
                }
                // users keeps the same order as the invites, so every non-negative index in
                // simpleUsers points at the matching entry here.
                val users = ArrayList<UserBean>()
                @Suppress("UNCHECKED_CAST")
                (it.data as List<ContactInviteBean>?)?.forEach { invite ->
                    users.add(invite.user)
                }
                RxUtils.createObservable(ChooseUserResultConcat(users, simpleUsers))
            }
            .compose(RxUtils.schedulersTransformer())
            .subscribe(
                { pageData ->
                    onPageNext(pageData, fp.needShowLoadingPage)
                },
                { pageError ->
                    onPageError(pageError, fp.needShowLoadingPage)
                },
                {

                },
                object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {

                    // The loading state is shown as soon as the stream is subscribed, before any
                    // data or error arrives.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        onPageLoading(fp.needShowLoadingPage)
                    }

                })
    }
}
