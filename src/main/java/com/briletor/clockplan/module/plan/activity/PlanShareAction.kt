/*
 * Share-dialog callback that forwards the chosen share type to the activity's share start; the
 * dialog is not dismissed here.
 */
package com.briletor.clockplan.module.plan.activity

import com.briletor.clockplan.module.dialog.DialogPlanShare
import com.briletor.clockplan.repo.http.beans.ShareType

internal class PlanShareAction(private val activity: PlanDetailActivity)
    : Function2<DialogPlanShare, ShareType, Unit> {

    override fun invoke(shareDialog: DialogPlanShare, shareType: ShareType) {
        activity.startShare(shareType)
    }
}
