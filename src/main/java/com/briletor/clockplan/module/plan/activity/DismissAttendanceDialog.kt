/*
 * Stateless callback that only dismisses the given confirm dialog, allowing state loss.
 */
package com.briletor.clockplan.module.plan.activity

import com.briletor.clockplan.module.main.dialog.DialogConfirm

internal object DismissAttendanceDialog : Function1<DialogConfirm, Unit> {
    override fun invoke(dialog: DialogConfirm) {
        dialog.dismissAllowingStateLoss()
    }
}
