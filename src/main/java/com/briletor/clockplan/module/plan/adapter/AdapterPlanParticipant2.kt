/*
 * Shows each ParticipantConcatBean as its user's circular avatar with a tag marker. The data list
 * is supplied by the caller.
 */
package com.briletor.clockplan.module.plan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.GlideUtil
import com.briletor.clockplan.R

class AdapterPlanParticipant2(datas: MutableList<ParticipantConcatBean>) :
        BaseQuickAdapter<ParticipantConcatBean, BaseViewHolder>(
                R.layout.adapter_plan_participant2, datas) {
    override fun convert(holder: BaseViewHolder, item: ParticipantConcatBean) {

        GlideUtil.loadItemPicCircle(holder.getView(R.id.image),
                item.user.avatar,
                R.mipmap.icon_user_default)

        // Unchecked entries make the tag gone, so it is drawn only when isChecked is true.
        holder.setGone(R.id.tag, !item.isChecked)
    }
}
