/*
 * Shows the main tab's matters with two row types and a batch multi-select mode. A
 * MultiCheckableUtil holds the selection and receives every MultiCheckable call, and batch mode
 * shows a checker on each regular row. An optional custom matter is kept at the front of the data
 * outside batch mode and taken out while batch mode is on. It also serves as the anchor for new
 * inserts. The icon of the first regular row bound after each new list is kept in guideView.
 */
package com.briletor.clockplan.module.main.adapter

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.GlideUtil
import com.briletor.base.utils.getGlobalDimen
import com.briletor.base.utils.checkable.MultiCheckable
import com.briletor.base.utils.checkable.MultiCheckableUtil
import com.briletor.clockplan.R
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.repo.http.beans.MainMatterBean
import com.briletor.clockplan.repo.http.beans.MainMatterType

class MainTabItemAdapter : BaseMultiItemQuickAdapter<MainMatterBean, BaseViewHolder>(null),
    LoadMoreModule, MultiCheckable<MainMatterBean> {

    /**
     * Type 1 uses the custom layout and type 0 the regular one. convert binds only type 0 rows, so
     * custom rows show their layout as inflated.
     */
    init {
        addItemType(1, R.layout.adapter_main_tab_item_cus)
        addItemType(0, R.layout.adapter_main_tab_item)
    }

    /**
     * Built lazily with this adapter, an empty list, Int.MAX_VALUE and true; selection state lives
     * only in this object.
     */
    val multiCheckableUtil: MultiCheckableUtil<MainMatterBean> by lazy {
        MultiCheckableUtil(this, ArrayList(), Int.MAX_VALUE, true)
    }
    /**
     * Sits at index 0 of data while batch mode is off; refreshBatchMode removes it and puts it
     * back.
     */
    var customMatter: MainMatterBean? = null
    var guideView: View? = null

    /**
     * A new matter goes right after the custom matter when that matter is in data, and otherwise
     * at index 0. The second case covers both having no custom matter and batch mode, where it was
     * removed. With the custom matter at index 0, the new item lands at index 1.
     */
    fun addDataBehindCustom(mainMatterBean: MainMatterBean) {
        customMatter?.let { cus ->
            data.indexOf(cus).takeIf { it != -1 }?.run {
                addData(this + 1, mainMatterBean)
            } ?: addData(0, mainMatterBean)
        } ?: addData(0, mainMatterBean)
    }

    /**
     * Stores the custom matter before the list, so later inserts and batch toggles use the new
     * one.
     */
    fun setNewInstance(customMatter: MainMatterBean?, list: MutableList<MainMatterBean>?) {
        this.customMatter = customMatter
        setNewInstance(list)
    }

    override fun setNewInstance(list: MutableList<MainMatterBean>?) {
        // Cleared so that the icon of the next bound regular row is captured from the new list.
        guideView = null
        super.setNewInstance(list)
    }

    override fun convert(holder: BaseViewHolder, item: MainMatterBean) {
        if (holder.itemViewType == 0) {
            holder.setText(R.id.name, item.name)
            GlideUtil.loadItemPic(
                holder.getView(R.id.icon), null,
                item.icon,
                getGlobalDimen(R.dimen.dp_10).toInt(),
                R.mipmap.icon_user_default
            )
            if (guideView == null) {
                guideView = holder.getView(R.id.icon)
            }

            // 多选模式下
            holder.setVisible(R.id.checker, multiCheckableUtil.observeBatchMode.get())
            // A result of -1 from isItemChecked counts as unchecked; any other value marks the
            // checker selected.
            if (multiCheckableUtil.observeBatchMode.get()) {
                // 设置是否选择
                holder.getView<View>(R.id.checker).isSelected =
                    multiCheckableUtil.isItemChecked(holder.layoutPosition) != -1
            }

            // VIP and ADV matters get a tag image and an icon mask, with the mask shown only to
            // non-VIP users. Other matters hide both, so recycled rows lose them.
            if (item.method == MainMatterType.VIP) {
                holder.setVisible(R.id.icon_mask, !LoginLogic.isVip())
                holder.setVisible(R.id.tag, true)
                holder.setImageResource(R.id.tag, R.mipmap.icon_vip_tag)
            } else if (item.method == MainMatterType.ADV) {
                holder.setVisible(R.id.icon_mask, !LoginLogic.isVip())
                holder.setVisible(R.id.tag, true)
                holder.setImageResource(R.id.tag, R.mipmap.icon_lock_white_44x50)
            } else {
                holder.setVisible(R.id.icon_mask, false)
                holder.setVisible(R.id.tag, false)
            }
        }
    }

    override fun selectedItem(): MutableList<MainMatterBean> = multiCheckableUtil.selectItems

    override fun toggleItemCheckable(
        index: Int,
        maxReachCall: () -> Unit,
        selectionChangeCall: (mode: Int, total: Int) -> Unit
    ) =
        multiCheckableUtil.toggleItemCheckable(index, getItem(index), maxReachCall, selectionChangeCall)

    /**
     * Selects every item currently in data. While batch mode is on, the custom matter has been
     * removed and so is not included.
     */
    fun chooseAll() =
        multiCheckableUtil.chooseAll(data)

    override fun isItemChecked(index: Int) = multiCheckableUtil.isItemChecked(index)

    override fun getSelectItemsSize() = multiCheckableUtil.selectItemsSize

    override fun chooseAll(datas: MutableList<MainMatterBean>) {
        multiCheckableUtil.chooseAll(datas)
    }

    /**
     * Leaving batch mode clears the selection and puts the custom matter back at index 0. Entering
     * batch mode removes it so it cannot be selected. The data list is edited in place before the
     * util's refreshBatchMode runs.
     */
    override fun refreshBatchMode(isBatchModeOn: Boolean) {
        if (!isBatchModeOn) {
            multiCheckableUtil.clear()
            customMatter?.let {
                // 恢复模式时插入自定义空选项
                data.add(0, it)
            }
        } else {
            // 批处理模式去除自定义空选项
            customMatter?.let {
                data.remove(it)
            }
        }
        multiCheckableUtil.refreshBatchMode(isBatchModeOn)
    }

    override fun unChooseAll() {
        multiCheckableUtil.unChooseAll()
    }

    override fun toggleChooseAll(datas: MutableList<MainMatterBean>) {
        multiCheckableUtil.toggleChooseAll(datas)
    }


}
