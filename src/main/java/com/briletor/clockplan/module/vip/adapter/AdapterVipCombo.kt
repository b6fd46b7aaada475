/*
 * Shows VIP purchase options as fixed-width cards and tracks which of them are chosen. Each bound
 * card takes its width from singleWidth and shows the name, a price prefixed with ￥, an optional
 * struck-through original price and an optional corner image. Selection state lives in a
 * MultiCheckableUtil built from initMap. The MultiCheckable methods pass straight through to it,
 * and convert asks it whether each position is checked to set the card's selected look.
 */
package com.briletor.clockplan.module.vip.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.StringUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.base.utils.checkable.MultiCheckable
import com.briletor.base.utils.checkable.MultiCheckableUtil
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.VipBean

class AdapterVipCombo(
    private var singleWidth: Int = 0,
    private var initMap: List<Pair<Int, VipBean>>,
    datas: MutableList<VipBean>,
) : BaseQuickAdapter<VipBean, BaseViewHolder>(R.layout.adapter_vip_combo, datas), MultiCheckable<VipBean> {

    /**
     * Only cards bound after this call use the new width, because the setter does not ask the list
     * to rebind.
     */
    fun setSingleWidth1(width: Int) {
        singleWidth = width
    }

    /**
     * Built lazily, so it reads the adapter and initMap the first time convert or a MultiCheckable
     * method touches it.
     */
    private val multiCheckableUtil: MultiCheckableUtil<VipBean> by lazy {
        MultiCheckableUtil(this, initMap, 1, false)
    }

    override fun convert(holder: BaseViewHolder, item: VipBean) {
        val root = holder.getView<View>(R.id.root)
        val params = root.layoutParams
        params.width = singleWidth
        root.layoutParams = params
        holder.setText(R.id.name, item.name)
        holder.setText(R.id.price,
            StringUtils.relatedSpannable("￥${item.price}", 0, 1, 0.5f, false))
        // A zero or negative original price hides this line. Both branches set visibility because
        // holders are reused for other items.
        if (item.originPrice > 0) {
            holder.setVisible(R.id.desc, true)
            holder.setText(R.id.desc, R.string.vip_origin_price_formater.getGlobalString(item.originPrice))
            holder.getView<TextView>(R.id.desc).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.setVisible(R.id.desc, false)
        }
        if (item.icon.isNullOrEmpty()) {
            holder.setVisible(R.id.right_tag, false)
        } else {
            holder.setVisible(R.id.right_tag, true)
            Glide.with(context)
                .load(item.icon)
                .into(holder.getView<ImageView>(R.id.right_tag))
        }
        // Any result other than -1 counts as checked, so a return of 0 or 2 marks the card
        // selected.
        holder.getView<View>(R.id.container).isSelected = multiCheckableUtil.isItemChecked(holder.layoutPosition) != -1
    }

    override fun selectedItem(): List<VipBean> {
        return multiCheckableUtil.getSelectItems()
    }

    override fun toggleItemCheckable(index: Int, maxReachCall: () -> Unit, selectionChangeCall: (Int, Int) -> Unit) {
        multiCheckableUtil.toggleItemCheckable(index, getItem(index), maxReachCall, selectionChangeCall)
    }

    override fun isItemChecked(index: Int): Int {
        return multiCheckableUtil.isItemChecked(index)
    }

    override fun getSelectItemsSize(): Int {
        return multiCheckableUtil.getSelectItemsSize()
    }
}
