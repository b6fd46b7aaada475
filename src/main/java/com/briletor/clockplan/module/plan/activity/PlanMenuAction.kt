/*
 * Handles a menu choice from the plan share dialog. It always dismisses the dialog passed second.
 * For DELETE it then opens a confirm dialog whose done and cancel buttons call the plan delete and
 * dismiss callbacks. For REPORT it opens the report screen through LoginLogic with the plan id.
 * Any other menu type does nothing after the dismissal.
 */
package com.briletor.clockplan.module.plan.activity

import android.os.Bundle

import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.module.dialog.DialogPlanShare
import com.briletor.clockplan.module.main.activity.ReportActivity
import com.briletor.clockplan.module.main.activity.ReportConcatParam
import com.briletor.clockplan.module.main.dialog.DialogConfirm
import com.briletor.clockplan.repo.http.beans.MenuType
import com.briletor.clockplan.repo.http.beans.request.AppFuncType

internal class PlanMenuAction(private val activity: PlanDetailActivity)
    : Function3<DialogPlanShare, DialogPlanShare, MenuType, Unit> {

    override fun invoke(shareDialog: DialogPlanShare, dialog: DialogPlanShare, menu: MenuType) {
        dialog.dismissAllowingStateLoss()
        if (menu == MenuType.DELETE) {
            // The texts are read through the first dialog's getString. Done runs the plan deletion
            // and cancel only closes the confirm dialog.
            DialogConfirm.Builder()
                .content(shareDialog.getString(R.string.plan_detail_del_hint),
                    textSizeRes = com.briletor.base.R.dimen.dp_14,
                    textColorRes = R.color.text_black)
                .done(text = shareDialog.getString(R.string.sure))
                .cancel(text = shareDialog.getString(R.string.cancel))
                .show(activity.supportFragmentManager,
                    DeletePlanAction(activity), DismissPlanDeleteDialog)

        } else if (menu == MenuType.REPORT) {
            LoginLogic.jump(activity, ReportActivity::class.java, Bundle().apply {
                // The report param goes under "extra_params_key" and carries the plan id, the plan
                // function type and the plan report page title.
                putParcelable(
                    "extra_params_key",
                    ReportConcatParam(activity.planId, AppFuncType.PLAN, getGlobalString(R.string.report_pagetitle_plan))
                )
            })
        }
    }
}
