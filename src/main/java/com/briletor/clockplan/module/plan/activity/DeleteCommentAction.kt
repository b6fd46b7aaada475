/*
 * Confirm-dialog callback for deleting a reply. It builds a follow-up action holding the dialog,
 * the check-in and the reply, then passes that action and the reply to the view model's comment
 * deletion.
 */
package com.briletor.clockplan.module.plan.activity

import com.briletor.clockplan.module.main.dialog.DialogConfirm
import com.briletor.clockplan.module.plan.viewmodel.PlanDetailViewModel
import com.briletor.clockplan.repo.http.beans.CheckInBean
import com.briletor.clockplan.repo.http.beans.CommentBean

internal class DeleteCommentAction(private val activity: PlanDetailActivity,
                                   private val reply: CommentBean,
                                   private val checkInBean: CheckInBean)
    : Function1<DialogConfirm, Unit> {

    override fun invoke(dialog: DialogConfirm) {
        // The dialog stays open at this point; the follow-up action dismisses it and updates the
        // list when it runs.
        val deleted = DeleteCommentConfirmedAction(dialog, checkInBean, reply, activity)
        (activity.viewmodel as PlanDetailViewModel).delAttendanceComment(reply, deleted)
    }
}
