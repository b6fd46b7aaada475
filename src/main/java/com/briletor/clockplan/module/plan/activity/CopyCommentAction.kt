/*
 * Copy handler for the comment report dialog. It closes the dialog, copies the reply's text to the
 * clipboard and shows a confirmation string through the activity's error display.
 */
package com.briletor.clockplan.module.plan.activity

import com.briletor.base.utils.copyToClipboard
import com.briletor.clockplan.R
import com.briletor.clockplan.module.plan.dialog.DialogPlanCommentReport
import com.briletor.clockplan.repo.http.beans.CommentBean

internal class CopyCommentAction(private val reply: CommentBean,
                                 private val activity: PlanDetailActivity)
    : Function2<DialogPlanCommentReport, CommentBean?, Unit> {

    override fun invoke(dialog: DialogPlanCommentReport, bean: CommentBean?) {
        dialog.dismissAllowingStateLoss()
        // Copies the reply given at construction, not the bean the dialog passes in.
        copyToClipboard(reply.content)
        activity.showError(activity.getString(R.string.copytoboard))
    }
}
