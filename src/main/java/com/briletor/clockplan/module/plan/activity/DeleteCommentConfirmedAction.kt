/*
 * Follow-up that runs after a comment deletion. It dismisses the confirm dialog, removes the reply
 * from the check-in's comment list in place and refreshes that check-in's row in the comments
 * adapter.
 */
package com.briletor.clockplan.module.plan.activity

import com.briletor.clockplan.module.main.dialog.DialogConfirm
import com.briletor.clockplan.repo.http.beans.CheckInBean
import com.briletor.clockplan.repo.http.beans.CommentBean

internal class DeleteCommentConfirmedAction(private val dialog: DialogConfirm,
                                            private val checkInBean: CheckInBean,
                                            private val reply: CommentBean,
                                            private val activity: PlanDetailActivity)
    : Function0<Unit> {

    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        (checkInBean.comments as MutableList<CommentBean>?)?.remove(reply)
        // Removal comes before the notify so the row rebinds without the reply.
        activity.commentsAdapter.notifyItemChanged(activity.commentsAdapter.data.indexOf(checkInBean))
    }
}
