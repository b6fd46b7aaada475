/*
 * Shows a report form with a two-column grid of every ReportEnum reason, a picture evidence
 * selector and a text input. initParam loads the ReportConcatParam that identifies the reported
 * item, and initData then wires the grid, the selector and the page title from it. A tap on submit
 * checks the form and passes the pictures, the first checked reason, infoId and appFuncType to
 * ReportViewModel.submitReport.
 */
package com.briletor.clockplan.module.main.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.clockplan.BaseSuperActivity
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.ActivityReportBinding
import com.briletor.clockplan.ext.getParcelParam
import com.briletor.clockplan.module.main.adapter.ReportAdapter
import com.briletor.clockplan.module.main.viewmodel.ReportViewModel
import com.briletor.clockplan.repo.http.beans.ReportEnum
import com.briletor.clockplan.repo.http.beans.request.AppFuncType

/**
 * Des：举报界面
 */

class ReportActivity : BaseSuperActivity<ReportViewModel, ActivityReportBinding>() {

    /**
     * Placeholder with empty infoId and title; it stays in use if initParam finds no parameter.
     */
    private var param = ReportConcatParam("", AppFuncType.USER_FRIEND, "")

    override fun needTransView(): AppCompatImageView? {
        return databinding.back
    }

    override fun initParam(savedInstanceState: Bundle?): Boolean {
        // Reads the parameter under "extra_params_key"; the method returns true only when one was
        // found.
        val p: ReportConcatParam? = getParcelParam(savedInstanceState, "extra_params_key")
        p?.let {
            this.param = it
        }
        return p != null
    }

    override fun initData(bundle: Bundle?) {
        databinding.recyclerview.layoutManager = GridLayoutManager(this, 2)
        databinding.recyclerview.adapter = reportAdapter
        databinding.picEvidenceSelector.init(this)
        // The title is empty when the default param is still in place.
        databinding.pageTitle.text = param.title
    }

    private val reportAdapter: ReportAdapter by lazy {
        ReportAdapter(
            ReportEnum.values().toMutableList()
        ).apply {
            // A tap flips the checked state at that position, so several reasons can be checked at
            // once.
            this.setOnItemClickListener { _, _, pos ->
                this.toggleItemCheckable(pos)
            }
        }
    }

    override fun initViewListener() {
        super.initViewListener()
        ViewAdapter.onClickCommand(databinding.btnSubmit, BindingCommand {
            // Checks run in order: at least one reason, then non-empty evidence text; the first
            // failure shows its message and stops the submit.
            val report: MutableList<ReportEnum> = reportAdapter.selectedItem()
            if (report.isEmpty()) {
                showError(getString(R.string.report_enum_requir_hint))
                return@BindingCommand
            }
            if (TextUtils.isEmpty(databinding.evidenceInput.text)) {
                showError(getString(R.string.report_reason_requir_hint))
                return@BindingCommand
            }
            // Only report[0] is sent, even when several reasons are checked.
            viewmodel.submitReport(
                databinding.picEvidenceSelector.pics,
                report[0],
                param.infoId,
                param.appFuncType
            )
        }, false)
    }
}
