/*
 * Confirm-dialog callback for plan deletion: it dismisses the dialog first, then asks the
 * activity's view model to delete the plan.
 */
package com.briletor.clockplan.module.plan.activity

import com.briletor.clockplan.module.main.dialog.DialogConfirm

internal class DeletePlanAction(private val activity: PlanDetailActivity)
    : Function1<DialogConfirm, Unit> {

    override fun invoke(dialog: DialogConfirm) {
        dialog.dismissAllowingStateLoss()
        activity.viewmodel.delPlan()
    }
}
