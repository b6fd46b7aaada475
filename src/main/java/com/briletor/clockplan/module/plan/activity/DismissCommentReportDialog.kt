/*
 * Stateless callback for the comment report dialog that dismisses the dialog and ignores the
 * passed comment, which may be null.
 */
package com.briletor.clockplan.module.plan.activity

import com.briletor.clockplan.module.plan.dialog.DialogPlanCommentReport
import com.briletor.clockplan.repo.http.beans.CommentBean

internal object DismissCommentReportDialog : Function2<DialogPlanCommentReport, CommentBean?, Unit> {
    override fun invoke(dialog: DialogPlanCommentReport, bean: CommentBean?) {
        dialog.dismissAllowingStateLoss()
    }
}
