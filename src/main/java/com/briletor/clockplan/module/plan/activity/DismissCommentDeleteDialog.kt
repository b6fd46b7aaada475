/*
 * Stateless cancel callback for the comment delete confirmation; it only dismisses the dialog.
 */
package com.briletor.clockplan.module.plan.activity

import com.briletor.clockplan.module.main.dialog.DialogConfirm

internal object DismissCommentDeleteDialog : Function1<DialogConfirm, Unit> {
    override fun invoke(dialog: DialogConfirm) {
        dialog.dismissAllowingStateLoss()
    }
}
