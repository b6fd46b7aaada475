/*
 * Fills adapter_share_plan_type rows from MenuType items with each title and icon. It can also
 * force each icon view to the size held in w and h. These fields are read at bind time, so a new
 * size applies to rows bound after it is set.
 */
package com.briletor.clockplan.module.dialog.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.MenuType

class SharePlanMenuAdapter(
    sharetypes: MutableList<MenuType>, var w: Int, var h: Int
) :
    BaseQuickAdapter<MenuType, BaseViewHolder>(R.layout.adapter_share_plan_type, sharetypes) {
    override fun convert(holder: BaseViewHolder, item: MenuType) {
        holder.setText(R.id.name, item.title)
        holder.setImageResource(R.id.icon, item.icon)
        // Resize the icon only when a size was given
        if (w > 0 || h > 0) {
            val view = holder.getView<View>(R.id.icon)
            val layoutParams = view.layoutParams as ViewGroup.LayoutParams
            // Both sides are set once either one is positive, so w = 48 with h = 0 gives a
            // zero-height icon; negative values act as the MATCH_PARENT or WRAP_CONTENT constants.
            layoutParams.width = w
            layoutParams.height = h
            view.layoutParams = layoutParams
        }
    }
}
