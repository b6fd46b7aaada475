/*
 * Lists week-day enum values by title and shows a check mark on the chosen ones. Selection state
 * lives in a lazily built MultiCheckableUtil, seeded with initMap and capped at 7. Every
 * MultiCheckable method forwards to that helper.
 */
package com.briletor.clockplan.module.plan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.checkable.MultiCheckable
import com.briletor.base.utils.checkable.MultiCheckableUtil
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.PlanScheduleWeekEnum

class AdapterChooseWeek(private val initMap: List<Pair<Int, PlanScheduleWeekEnum>>,
                        datas: MutableList<PlanScheduleWeekEnum>)
    : BaseQuickAdapter<PlanScheduleWeekEnum, BaseViewHolder>(R.layout.adapter_choose_week, datas)
    , MultiCheckable<PlanScheduleWeekEnum> {

    // at most all seven week days can be chosen
    private val multiCheckableUtil: MultiCheckableUtil<PlanScheduleWeekEnum> by lazy {
        MultiCheckableUtil(this, initMap, 7, true)
    }

    override fun convert(holder: BaseViewHolder, item: PlanScheduleWeekEnum) {
        holder.setText(R.id.name, item.title)

        // The checker shows only when the helper returns something other than -1 for this
        // position. When hidden, setVisible makes it invisible, so it still keeps its space in the
        // row.
        holder.setVisible(R.id.checker,
                multiCheckableUtil.isItemChecked(holder.layoutPosition) != -1)
    }

    override fun selectedItem(): List<PlanScheduleWeekEnum> = multiCheckableUtil.selectItems

    override fun toggleItemCheckable(index: Int, maxReachCall: () -> Unit, selectionChangeCall: (Int, Int) -> Unit) {
        // The item at index is looked up here, so index must be a valid data position.
        multiCheckableUtil.toggleItemCheckable(index, getItem(index), maxReachCall, selectionChangeCall)
    }

    override fun isItemChecked(index: Int): Int = multiCheckableUtil.isItemChecked(index)

    override fun getSelectItemsSize(): Int = multiCheckableUtil.selectItemsSize

}
