/*
 * Binds users to rows that show a nickname, a circular avatar and a selection marker, and lets a
 * caller toggle rows in a bounded multi-selection. The adapter keeps no selection state itself: a
 * lazily built MultiCheckableUtil holds it, and each MultiCheckable method forwards to it. convert
 * reads the same helper by layout position to decide whether the marker is selected.
 */
package com.briletor.clockplan.module.plan.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.GlideUtil
import com.briletor.base.utils.checkable.MultiCheckable
import com.briletor.base.utils.checkable.MultiCheckableUtil
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.UserBean

class AdapterChooseContact(initMap: List<Pair<Int, UserBean>>,
                           datas: MutableList<UserBean> = mutableListOf(),
                           maxCount: Int = 1)
    : BaseQuickAdapter<UserBean, BaseViewHolder>(
    R.layout.adapter_choose_contact, datas), MultiCheckable<UserBean> {

    /**
     * The helper is built on first use from the constructor's initMap and maxCount, and maxCount
     * defaults to 1.
     */
    private val multiCheckableUtil: MultiCheckableUtil<UserBean> by lazy {
        MultiCheckableUtil(this, initMap, maxCount, true)
    }

    /**
     * A null map is ignored and the current preselection stays in place. This call also forces the
     * lazy helper into existence, seeded first with the constructor's map.
     */
    fun setMultiInitMap(initMap: List<Pair<Int, UserBean>>?) {
        if (initMap != null) {
            multiCheckableUtil.setInitMap(initMap)
        }
    }

    override fun convert(holder: BaseViewHolder, item: UserBean) {
        holder.setText(R.id.name, item.nickname)

        // isItemChecked returns -1 for an unchecked row, so any other value marks the checker view
        // as selected.
        holder.getView<View>(R.id.checker).isSelected = multiCheckableUtil.isItemChecked(holder.layoutPosition) != -1

        GlideUtil.loadItemPicCircle(holder.getView(R.id.avatar), item.avatar, R.mipmap.icon_user_default)
    }

    override fun selectedItem(): List<UserBean> = multiCheckableUtil.selectItems

    override fun toggleItemCheckable(index: Int, maxReachCall: () -> Unit, selectionChangeCall: (Int, Int) -> Unit) {
        // getItem(index) looks up the row's user so that the helper gets both the position and the
        // item.
        multiCheckableUtil.toggleItemCheckable(index, getItem(index), maxReachCall, selectionChangeCall)
    }

    override fun isItemChecked(index: Int): Int = multiCheckableUtil.isItemChecked(index)

    override fun getSelectItemsSize(): Int = multiCheckableUtil.selectItemsSize
}
