/*
 * Lists report reasons as selectable text rows. Selection state sits in a lazily built
 * MultiCheckableUtil given 1 and false, and every MultiCheckable call goes to it. The adapter only
 * reads that state back while binding.
 */
package com.briletor.clockplan.module.main.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.checkable.MultiCheckable
import com.briletor.base.utils.checkable.MultiCheckableUtil
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.ReportEnum

class ReportAdapter(datas: MutableList<ReportEnum>) :
    BaseQuickAdapter<ReportEnum, BaseViewHolder>(R.layout.adapter_report, datas),
    MultiCheckable<ReportEnum> {

    private val checkableUtil by lazy {
        MultiCheckableUtil(this, ArrayList(), 1, false)
    }

    override fun convert(holder: BaseViewHolder, item: ReportEnum) {
        holder.setText(R.id.name, item.title)
        // The name view's selected state mirrors the selection: any result other than -1 from
        // isItemChecked means the row is checked.
        holder.getView<View>(R.id.name).isSelected =
            checkableUtil.isItemChecked(holder.layoutPosition) != -1
    }

    override fun isItemChecked(index: Int): Int {
        return checkableUtil.isItemChecked(index)
    }

    override fun selectedItem(): MutableList<ReportEnum> = checkableUtil.selectItems

    /**
     * The item handed to the util is looked up with the same index that is toggled.
     */
    override fun toggleItemCheckable(
        index: Int,
        maxReachCall: () -> Unit,
        selectionChangeCall: (mode: Int, total: Int) -> Unit
    ) =
        checkableUtil.toggleItemCheckable(index, getItem(index), maxReachCall, selectionChangeCall)

    override fun getSelectItemsSize() = checkableUtil.selectItemsSize
}
