/*
 * Shows a centered dialog listing every PlanScheduleWeekEnum value as a checkable row, pre-checks
 * the weeks handed in, and reports the checked weeks to a callback when confirm is tapped. show
 * puts the weeks into the arguments, initParam reads them into initWeeks, and initData turns them
 * into pre-checked pairs for the adapter. The confirm listener then reads the adapter's current
 * selection. initWeeks is written back under the same key on save, so the starting weeks survive
 * recreation but unconfirmed toggles are not saved here.
 */
package com.briletor.clockplan.module.plan.dialog

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.briletor.base.binding.command.BindingAction
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.screenWidth
import com.briletor.clockplan.BaseSuperDialog
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.DialogChooseWeekBinding
import com.briletor.clockplan.ext.getParcelParam
import com.briletor.clockplan.ext.saveParcelParam
import com.briletor.clockplan.module.plan.adapter.AdapterChooseWeek
import com.briletor.clockplan.module.plan.viewmodel.DialogChooseWeekViewModel
import com.briletor.clockplan.repo.http.beans.PlanScheduleWeekEnum
import com.briletor.clockplan.repo.http.beans.WeekConcatBean

class DialogChooseWeek : BaseSuperDialog<DialogChooseWeekViewModel, DialogChooseWeekBinding>() {

    var initWeeks: WeekConcatBean? = null
    var itemUnit: (
        DialogChooseWeek,
        DialogChooseWeek,
        List<PlanScheduleWeekEnum>
    ) -> Unit = { _, _, _ -> }

    fun show(
        fragmentManager: FragmentManager,
        weeks: List<PlanScheduleWeekEnum>,
        unit: (DialogChooseWeek, DialogChooseWeek, List<PlanScheduleWeekEnum>) -> Unit = { _, _, _ -> },
    ) {
        // The callback lives only in this field and is not written to the saved state; after
        // recreation the host hands it in again.
        this.itemUnit = unit

        arguments = Bundle().apply {
            // The key must match the one used by onSaveInstanceState and initParam, or the initial
            // weeks are lost.
            putParcelable("extra_params_key", WeekConcatBean(weeks))
        }

        show(fragmentManager, "dialog_choosecontact")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the weeks the dialog opened with, not the rows toggled since.
        saveParcelParam(outState, "extra_params_key", initWeeks)
    }

    override fun initParam(savedInstanceState: Bundle?): Boolean {
        // A null result leaves initWeeks null, and initData then starts with no row checked.
        initWeeks =
            getParcelParam(
                savedInstanceState,
                "extra_params_key"
            ) as WeekConcatBean?
        return super.initParam(savedInstanceState)
    }

    override fun initViewListener() {
        super.initViewListener()
        ViewAdapter.onClickCommand(databinding.confirmSure, BindingCommand<Any>(BindingAction {
            // The dialog is passed as both the first and second callback arguments. If initData
            // has not yet built the adapter, the tap does nothing.
            adapterChooseContact?.let { itemUnit(this@DialogChooseWeek, this@DialogChooseWeek, it.selectedItem()) }
        }), false)
    }

    private var adapterChooseContact: AdapterChooseWeek? = null
    override fun initData(bundle: Bundle?) {
        val planScheduleWeekEnums = PlanScheduleWeekEnum.values().toList()
        val adapterDataList = planScheduleWeekEnums.toMutableList()
        // Each pair holds an assumed row position and its week.
        val localChoosedList = arrayListOf<Pair<Int, PlanScheduleWeekEnum>>()
        //处理本地的数据使其选中
        initWeeks?.weeks?.forEach { localchoose ->
            var planScheduleWeekEnum =
                adapterDataList.firstOrNull() { weekbean -> localchoose.index == weekbean.index }
                    ?.apply { Log.e("chooseweek", "遍历星期${this}") }
            // A saved week whose index matches no enum value is skipped.
            planScheduleWeekEnum?.let {
                // The position is index minus one, so a week with index 3 is recorded at position
                // 2.
                localChoosedList.add((planScheduleWeekEnum.index - 1) to planScheduleWeekEnum)
            }
        }

        adapterChooseContact =
            AdapterChooseWeek(localChoosedList, adapterDataList).apply {
                // The listener reads the field rather than the receiver. It only runs on a click,
                // which comes after the assignment finishes.
                setOnItemClickListener { adapter, view, position ->
                    adapterChooseContact?.toggleItemCheckable(position)
                }
            }
        databinding.contactChooseRecyclerview.layoutManager = LinearLayoutManager(context)
        databinding.contactChooseRecyclerview.adapter = adapterChooseContact
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.dialog_scale_inout_anim)

            attributes = attributes.apply {
                // For example, a 1080-pixel-wide screen gives 820.8, which is truncated to 820.
                width = (screenWidth() * 0.76f).toInt()
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }

}
