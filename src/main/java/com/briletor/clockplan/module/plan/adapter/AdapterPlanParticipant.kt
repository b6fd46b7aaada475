/*
 * Shows plan participants only as circular avatars, with the default user icon as fallback. The
 * adapter is created with no data.
 */
package com.briletor.clockplan.module.plan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.GlideUtil
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.UserBean

class AdapterPlanParticipant: BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.adapter_plan_detail_participant,
        null) {
    override fun convert(holder: BaseViewHolder, item: UserBean) {
        GlideUtil.loadItemPicCircle(holder.getView(R.id.avatar),
                item.avatar, R.mipmap.icon_user_default)
    }
}
