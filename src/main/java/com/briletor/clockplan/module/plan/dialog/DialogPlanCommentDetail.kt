/*
 * Shows a bottom-sheet dialog that lists the comments on one check-in, loaded page by page through
 * the view model and displayed by a lazily built adapter. showDialog puts the check-in and an
 * optional plan into the arguments, initParam reads them back from there or from saved state, and
 * initData attaches the list and requests the first page for the check-in id. Tapping a comment
 * opens an action dialog whose delete and report choices depend on who owns the comment, the plan
 * or the check-in. A confirmed delete removes the row locally and switches to the empty page once
 * no rows remain.
 */
package com.briletor.clockplan.module.plan.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.briletor.base.utils.copyToClipboard
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.databinding.DialogPlanCommentDetailBinding
import com.briletor.clockplan.ext.getParcelParam
import com.briletor.clockplan.ext.saveParcelParam
import com.briletor.clockplan.module.main.activity.ReportActivity
import com.briletor.clockplan.module.main.activity.ReportConcatParam
import com.briletor.clockplan.module.main.dialog.DialogConfirm
import com.briletor.clockplan.module.plan.adapter.AdapterPlanCommentDetail
import com.briletor.clockplan.module.plan.viewmodel.DialogPlanCommentDetailViewModel
import com.briletor.clockplan.page.BasePageBottomSheetDialogFragment
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.beans.CheckInBean
import com.briletor.clockplan.repo.http.beans.CommentBean
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.repo.http.beans.request.AppFuncType
import net.evtatec.widget.ratiolayout.widget.RatioRecyclerView

class DialogPlanCommentDetail :
    BasePageBottomSheetDialogFragment<DialogPlanCommentDetailViewModel, DialogPlanCommentDetailBinding, List<CommentBean>, String>() {

    /**
     * Supplies the id used to fetch the comments and is one of the three owners allowed to delete;
     * it is only assigned in initParam.
     */
    private var checkInbean: CheckInBean? = null
    /**
     * May stay null, in which case only the comment author or the check-in owner gets the delete
     * option.
     */
    private var plan: PlanBean? = null

    override fun getPageLoadContainer(): RatioRecyclerView {
        return databinding.recyclerview
    }

    override fun pageLoadingSuccess(
        t: String?,
        data: List<CommentBean>?,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean
    ) {
        super.pageLoadingSuccess(t, data, needShowLoadingPage, hasMoreData)
        // The first page replaces the whole list, and toMutableList hands the adapter its own
        // copy, which the later remove calls change.
        adapterPlanCommentDetail.setNewInstance(data?.toMutableList())
    }

    override fun pageLoadMoreSuccess(
        t: String?,
        data: List<CommentBean>?,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean
    ) {
        super.pageLoadMoreSuccess(t, data, needShowLoadingPage, hasMoreData)
        // Later pages are appended after the rows already shown, and a null page adds nothing.
        data?.let {
            adapterPlanCommentDetail.addData(it)
        }
    }

    /**
     * Neither a load-more module nor a refresh layout is given to the base class.
     */
    override fun getLoadmoreModule(): Nothing? = null

    override fun getRefreshLayout(): Nothing? = null

    /**
     * Because it is lazy, the adapter is first built when initData attaches it. The click handler
     * looks up getItem(position) again inside each callback, so every action works on the tapped
     * comment.
     */
    private val adapterPlanCommentDetail: AdapterPlanCommentDetail by lazy {
        AdapterPlanCommentDetail().apply {
            setOnItemClickListener { _, _, position ->
                DialogPlanCommentReport().show(
                    parentFragmentManager,
                    this@apply.getItem(position),
                    // the comment author, the plan owner or the check-in owner may delete
                    this@apply.getItem(position).owner?.id == LoginLogic.userId()
                            || plan?.owner?.id == LoginLogic.userId()
                            || checkInbean?.owner?.id == LoginLogic.userId(),
                    // only comments of other users can be reported
                    this@apply.getItem(position).owner?.id != LoginLogic.userId(),
                    { dialog, _ ->
                        dialog.dismissAllowingStateLoss()
                        // The copy action ignores the comment passed back by the dialog and copies
                        // the tapped item's content, then reports success through showError.
                        copyToClipboard(this@apply.getItem(position).content)
                        showError(getString(R.string.copytoboard))
                    },
                    { dialog, data ->
                        dialog.dismissAllowingStateLoss()
                        DialogConfirm.Builder()
                            .content(
                                getString(R.string.plan_detail_comment_del_hint),
                                textSize = com.briletor.base.R.dimen.dp_14,
                                textColor = R.color.text_black
                            )
                            .done(getString(R.string.sure))
                            .cancel(getString(R.string.cancel))
                            .show(parentFragmentManager, { dialog ->
                                data?.run {
                                    // The confirm dialog is dismissed and the row removed only
                                    // inside the callback given to delAttendanceComment, so the
                                    // list does not change until the view model invokes it.
                                    this@DialogPlanCommentDetail.viewmodel.delAttendanceComment(this) {
                                        dialog.dismissAllowingStateLoss()
                                        this@apply.remove(this)
                                        // For example, deleting the only remaining comment leaves
                                        // the adapter's data at size zero, so the empty page is
                                        // shown instead of a blank list.
                                        if (this@apply.data.isEmpty()) {
                                            showPageEmpty()
                                        }
                                    }
                                }
                            }, { dialog ->
                                dialog.dismissAllowingStateLoss()
                            })
                    }, { dialog, data ->
                        dialog.dismissAllowingStateLoss()
                        // If the action dialog passes back a null comment, the report screen
                        // receives an empty id together with the comment function type and title.
                        LoginLogic.jump(this@apply.context, ReportActivity::class.java, bundleOf(
                            Pair(
                                "extra_params_key", ReportConcatParam(
                                    data?.id ?: "",
                                    AppFuncType.PLAN_ATTENDANCE_COMMENT,
                                    getGlobalString(R.string.report_pagetitle_comment)
                                )
                            )
                        ))
                    },
                    { dialog, _ -> dialog.dismissAllowingStateLoss() }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so gravity, the bottom animation and a full-width layout
        // are applied there.
        dialog?.window?.also {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.dialog_bottom_inout_anim)
            it.attributes = it.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun initParam(saveState: Bundle?): Boolean {
        // The plan is optional, while a missing check-in makes initParam return false.
        plan = getParcelParam<PlanBean>(saveState, PLAN)
        val param = getParcelParam<CheckInBean>(saveState, "extra_params_key")
        if (param != null) {
            checkInbean = param
            return true
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values are saved under the same keys initParam reads, so a recreated dialog
        // restores them.
        saveParcelParam(outState, "extra_params_key", checkInbean)
        saveParcelParam(outState, PLAN, plan)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        databinding.recyclerview.apply {
            layoutManager = LinearLayoutManager(this@DialogPlanCommentDetail.context)
            adapter = adapterPlanCommentDetail
        }
        isCancelable = true
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // The first request passes the check-in id as the page key, matching the String key type
        // of the base page class.
        viewmodel.fetchListOne(
            FPS(
                true,
                checkInbean?.id
            )
        )
    }

    companion object{
        const val PLAN = "plan"
    }

    /**
     * This sets arguments, so it must run before the fragment is shown. A null plan is simply left
     * out, and initParam then reads null for it.
     */
    fun showDialog(fragmentManager: FragmentManager, checkInBean: CheckInBean, plan: PlanBean?) {
        arguments = Bundle().apply {
            putParcelable("extra_params_key", checkInBean)
            if (plan != null) {
                putParcelable(PLAN, plan)
            }
        }
        show(fragmentManager, "dialog_plan_comment_detail")
    }
}
