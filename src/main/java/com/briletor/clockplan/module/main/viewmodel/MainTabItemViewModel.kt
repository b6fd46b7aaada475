/*
 * Holds data-binding fields for a tab: a placeholder image plus the badge and text for pending
 * contact invites. On every resume it fetches the pending invites and waits one second before it
 * updates the badge.
 */
package com.briletor.clockplan.module.main.viewmodel

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner

import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.ContactInviteStatus

import java.util.concurrent.TimeUnit

class MainTabItemViewModel(application: Application) :
    BaseAuthViewModel(application) {

    var placeholder = ObservableInt(R.mipmap.icon_user_default)
    var observeContactBadge = ObservableBoolean(false)
    /**
     * Shows the pending count as text and starts empty.
     */
    var observeContactText = ObservableField("")

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        refreshPendingCount()
    }

    private fun refreshPendingCount() {
        dataRepo.fetchContacts(ContactInviteStatus.PENDING)
            .delay(1000, TimeUnit.MILLISECONDS)
            .concatMap {
                // The list in data drives both badge fields.
                RxUtils.createObservable(it.data)
            }
            .compose(RxUtils.schedulersTransformer())
            .subscribe(
                {
                    // With an empty list the badge is hidden but the text still reads 0.
                    observeContactBadge.set(it.size > 0)
                    observeContactText.set(it.size.toString())
                },
                {
                    // A failed request clears both fields, so no stale count stays on screen.
                    observeContactBadge.set(false)
                    observeContactText.set("")
                }
            )
    }
}
