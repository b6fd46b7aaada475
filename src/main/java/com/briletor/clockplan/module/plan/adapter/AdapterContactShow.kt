/*
 * Shows each user only as a circular avatar, falling back to the default user icon. The adapter
 * starts with no data until items are supplied.
 */
package com.briletor.clockplan.module.plan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.GlideUtil
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.UserBean

class AdapterContactShow : BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.adapter_sendto_contact, null) {
    override fun convert(holder: BaseViewHolder, item: UserBean) {
        GlideUtil.loadItemPicCircle(holder.getView(R.id.avatar), item.avatar, R.mipmap.icon_user_default)
    }
}
