/*
 * Binds each VIP right to a row showing its name and its icon, which GlideUtil loads with a
 * bundled default image resource passed in.
 */
package com.briletor.clockplan.module.vip.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.GlideUtil
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.VipRightBean

class AdapterVipRight :
    BaseQuickAdapter<VipRightBean, BaseViewHolder>(R.layout.adapter_vip_right) {

    override fun convert(holder: BaseViewHolder, item: VipRightBean) {
        holder.setText(R.id.name, item.name)
        GlideUtil.loadItemPic(holder.getView<ImageView>(R.id.icon), null, item.icon, 0, R.mipmap.icon_default_image)
    }
}
