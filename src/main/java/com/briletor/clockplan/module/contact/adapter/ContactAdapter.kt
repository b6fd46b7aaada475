/*
 * Binds each user to a list row with their nickname and a circular avatar, using the default user
 * icon as the fallback image.
 */
package com.briletor.clockplan.module.contact.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.GlideUtil
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.UserBean

class ContactAdapter :
    BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.adapter_contact), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UserBean) {
        holder.setText(R.id.name, item.nickname)
        GlideUtil.loadItemPicCircle(
            holder.getView(R.id.avatar), item.avatar, R.mipmap.icon_user_default
        )
    }
}
