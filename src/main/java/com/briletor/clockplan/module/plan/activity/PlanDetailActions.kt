/*
 * Factory functions that wrap each of PlanDetailActivity's dialog and barrage callbacks in an
 * action object, so the activity passes a function value instead of writing a lambda inline. Each
 * call builds a new action that holds the activity and the items that action needs, such as the
 * check-in or the comment.
 */
package com.briletor.clockplan.module.plan.activity

import com.briletor.clockplan.module.dialog.DialogPlanShare
import com.briletor.clockplan.module.main.dialog.DialogConfirm
import com.briletor.clockplan.module.plan.dialog.DialogPlanCommentReport
import com.briletor.clockplan.repo.http.beans.BulletChatBean
import com.briletor.clockplan.repo.http.beans.CheckInBean
import com.briletor.clockplan.repo.http.beans.CommentBean
import com.briletor.clockplan.repo.http.beans.MenuType
import com.briletor.clockplan.repo.http.beans.ShareType
import com.briletor.clockplan.widget.barrage.Barrage

/**
 * The callbacks PlanDetailActivity hands to its dialogs, each one of the action classes beside it.
 */
internal fun shareMenuSelected(activity: PlanDetailActivity): DialogPlanShare.(ShareType) -> Unit =
    PlanShareAction(activity)

/**
 * Returns an extension function type on DialogPlanShare, so the action runs with the dialog as its
 * receiver and also receives a dialog and the menu type.
 */
internal fun shareMenuDismissed(activity: PlanDetailActivity): DialogPlanShare.(DialogPlanShare, MenuType) -> Unit =
    PlanMenuAction(activity)

/**
 * Holds the check-in to delete and is invoked with the confirm dialog that was tapped.
 */
internal fun attendanceDeleteConfirmed(activity: PlanDetailActivity, checkInBean: CheckInBean): (DialogConfirm) -> Unit =
    DeleteAttendanceAction(activity, checkInBean)

/**
 * The reply comes first here, before the activity, and the action is invoked with the report
 * dialog and a possibly null comment.
 */
internal fun commentReportAction(reply: CommentBean, activity: PlanDetailActivity): (DialogPlanCommentReport, CommentBean?) -> Unit =
    CopyCommentAction(reply, activity)

/**
 * The action keeps both the reply and the check-in it belongs to.
 */
internal fun commentDeleteConfirmed(activity: PlanDetailActivity, reply: CommentBean, checkInBean: CheckInBean): (DialogConfirm) -> Unit =
    DeleteCommentAction(activity, reply, checkInBean)

/**
 * Invoked with the barrage that holds a bullet chat just sent.
 */
internal fun bulletChatSendCallback(activity: PlanDetailActivity): (Barrage<BulletChatBean>) -> Unit =
    BarrageAddAction(activity)

internal fun attendanceCommentSendCallback(activity: PlanDetailActivity): (CommentBean) -> Unit =
    CommentSentAction(activity)
