/*
 * Shows a bottom sheet for one comment with copy, report, delete and cancel buttons, each passing
 * the dialog and the comment to a callback. show stores the flags and callbacks, puts the comment
 * into the arguments under "extra_params_key", then displays the sheet. initParam reads the
 * comment back under that key, and onSaveInstanceState writes it there again. The callbacks and
 * visibility flags live only in fields, so they are set only by a call to show on this instance.
 */
package com.briletor.clockplan.module.plan.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.briletor.base.binding.command.BindingAction
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.clockplan.BaseSuperBottomSheetDialog
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.DialogPlanCommentReportBinding
import com.briletor.clockplan.ext.getParcelParam
import com.briletor.clockplan.ext.saveParcelParam
import com.briletor.clockplan.module.plan.viewmodel.DialogPlanCommentReportViewModel
import com.briletor.clockplan.repo.http.beans.CommentBean

//评论 举报 弹窗
class DialogPlanCommentReport : BaseSuperBottomSheetDialog<DialogPlanCommentReportViewModel, DialogPlanCommentReportBinding>() {

    //当前评论
    private var id: CommentBean? = null

    /**
     * Called with this dialog and the current comment when copy is tapped. The default does
     * nothing, so an action the caller leaves out is silent.
     */
    private var copyUnit: (DialogPlanCommentReport, CommentBean?) -> Unit = { _: DialogPlanCommentReport, _: CommentBean? -> }

    private var reportUnit: (DialogPlanCommentReport, CommentBean?) -> Unit = { _: DialogPlanCommentReport, _: CommentBean? -> }

    private var delUnit: (DialogPlanCommentReport, CommentBean?) -> Unit = { _: DialogPlanCommentReport, _: CommentBean? -> }

    private var cancelUnit: (DialogPlanCommentReport, CommentBean?) -> Unit = { _: DialogPlanCommentReport, _: CommentBean? -> }

    /**
     * Read in initData: false hides the delete button with GONE, so it takes no space. Set only
     * through show.
     */
    private var needDel = true

    private var needReport = true

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog window exists; if dialog or window is null, nothing
        // changes. The sheet sits at the bottom and spans the full screen width.
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialog_bottom_inout_anim)
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = params
        }
    }

    override fun initViewListener() {
        super.initViewListener()
        // The handlers never dismiss the dialog. Each callback gets the dialog so it can close it.
        ViewAdapter.onClickCommand(databinding.copy, BindingCommand<Any>(BindingAction {
            copyUnit.invoke(this, id)
        }), false)

        ViewAdapter.onClickCommand(databinding.report, BindingCommand<Any>(BindingAction {
            reportUnit.invoke(this, id)
        }), false)

        ViewAdapter.onClickCommand(databinding.delete, BindingCommand<Any>(BindingAction {
            delUnit.invoke(this, id)
        }), false)

        ViewAdapter.onClickCommand(databinding.cancel, BindingCommand<Any>(BindingAction {
            cancelUnit.invoke(this, id)
        }), false)
    }

    override fun initParam(savedInstanceState: Bundle?): Boolean {
        // Returns true only when a comment is found under the key. Otherwise id stays null.
        getParcelParam<CommentBean>(savedInstanceState, "extra_params_key")?.let {
            id = it
            return true
        }
        return false
    }


    override fun initData(savedInstanceState: Bundle?) {
        isCancelable = true
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        databinding.delete.visibility = if(needDel) View.VISIBLE else View.GONE
        databinding.report.visibility = if(needReport) View.VISIBLE else View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that initParam reads, so the comment survives a saved-state restore.
        saveParcelParam(outState, "extra_params_key", id)
    }

    fun show(fragmentManager: FragmentManager, id: CommentBean?, needDel: Boolean = true, needReport: Boolean = true, copyUnit: (DialogPlanCommentReport, CommentBean?) -> Unit = { _, _ -> }, delUnit: (DialogPlanCommentReport, CommentBean?) -> Unit = { _, _ -> }, repotyUnit: (DialogPlanCommentReport, CommentBean?) -> Unit = { _, _ -> }, cancelUnit: (DialogPlanCommentReport, CommentBean?) -> Unit = { _, _ -> }) {
        this.needDel = needDel
        this.needReport = needReport
        //赋值 监听
        this.copyUnit = copyUnit
        this.delUnit = delUnit
        // The parameter list puts delete before report, so positional callers must follow that
        // order.
        this.reportUnit = repotyUnit
        this.cancelUnit = cancelUnit

        //赋值 参数
        arguments = Bundle().apply { putParcelable("extra_params_key", id) }
        //显示弹窗
        super.show(fragmentManager, "dialog_plan_comment_report")
    }
}
