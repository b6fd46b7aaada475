/*
 * Adds no members of its own; all behaviour is inherited from BaseAuthViewModel.
 */
package com.briletor.clockplan.module.plan.viewmodel

import android.app.Application

import com.briletor.clockplan.BaseAuthViewModel

class DialogPlanCommentReportViewModel(application: Application) : BaseAuthViewModel(application) {

}
