/*
 * Runs after a comment is sent. It closes the input container, then refreshes the comments-list
 * row found by looking up the activity's currently selected attendance item.
 */
package com.briletor.clockplan.module.plan.activity

import com.briletor.clockplan.repo.http.beans.CommentBean

internal class CommentSentAction(private val activity: PlanDetailActivity)
    : Function1<CommentBean, Unit> {

    override fun invoke(comment: CommentBean) {
        activity.dismissInputContainer()
        activity.commentsAdapter.notifyItemChanged(activity.commentsAdapter.data.indexOf(activity.optionedAttendanceBean))
    }
}
