/*
 * Confirm-dialog callback that passes the captured check-in and the dialog itself to the view
 * model's attendance deletion; the dialog is not dismissed here.
 */
package com.briletor.clockplan.module.plan.activity

import com.briletor.clockplan.module.main.dialog.DialogConfirm
import com.briletor.clockplan.repo.http.beans.CheckInBean

internal class DeleteAttendanceAction(private val activity: PlanDetailActivity,
                                      private val checkInBean: CheckInBean)
    : Function1<DialogConfirm, Unit> {

    override fun invoke(dialog: DialogConfirm) {
        activity.viewmodel.delAttendance(checkInBean, dialog)
    }
}
