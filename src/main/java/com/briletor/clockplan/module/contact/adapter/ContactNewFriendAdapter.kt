/*
 * Binds a friend invite to a row showing the inviting user's nickname and avatar, with controls
 * that depend on the invite's status. Rejected and agreed invites hide both buttons and show a
 * status text. Any other status shows the accept and refuse buttons and hides the text.
 */
package com.briletor.clockplan.module.contact.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.GlideUtil
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.ContactInviteBean
import com.briletor.clockplan.repo.http.beans.ContactInviteStatus

class ContactNewFriendAdapter :
    BaseQuickAdapter<ContactInviteBean, BaseViewHolder>(R.layout.adapter_contact_newfriend),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ContactInviteBean) {
        holder.setText(R.id.name, item.user.nickname)
        GlideUtil.loadItemPicCircle(
            holder.getView(R.id.avatar),
            item.user.avatar,
            R.mipmap.icon_user_default
        )

        // Every branch sets all three views because rows are recycled: a reused row that last
        // showed a rejected invite would otherwise keep its buttons hidden. For example, REJECTED
        // hides both buttons and shows the refused text.
        if (item.status == ContactInviteStatus.REJECTED) {  // 已拒绝
            holder.setGone(R.id.btn_accept, true)
            holder.setGone(R.id.btn_refuse, true)
            holder.setGone(R.id.refuse_text, false)
            holder.setText(
                R.id.refuse_text,
                getGlobalString(R.string.contact_newfriend_refused)
            )
        } else if (item.status == ContactInviteStatus.AGREED) { // 已接受
            holder.setGone(R.id.btn_accept, true)
            holder.setGone(R.id.btn_refuse, true)
            holder.setGone(R.id.refuse_text, false)
            holder.setText(
                R.id.refuse_text,
                getGlobalString(R.string.contact_newfriend_accepted)
            )
        } else {    // 待处理
            // Reached for any status other than REJECTED or AGREED, so unknown statuses also show
            // the buttons.
            holder.setGone(R.id.btn_accept, false)
            holder.setGone(R.id.btn_refuse, false)
            holder.setGone(R.id.refuse_text, true)
        }
    }
}
