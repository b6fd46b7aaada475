/*
 * Binds each bullet-chat message row: the sender's name and round avatar, the time passed through
 * the chat date formatter, a text that fills one format with the plan name and the bullet chat's
 * content, the plan category icon and an unread dot. The adapter is also a LoadMoreModule, so the
 * screen that owns it can page it, and convert runs once for each row that is bound.
 */
package com.briletor.clockplan.module.message.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.GlideUtil
import com.briletor.base.utils.getGlobalDimen
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.MessageBulletChatBean
import com.briletor.clockplan.repo.http.beans.MessageStatus
import com.briletor.clockplan.utils.time.SimpleChatDateFormater

/**
 * 弹幕消息: who sent a bullet chat to which plan, with its text; the dot marks an unread row.
 */
class BulletChatAdapter :
    BaseQuickAdapter<MessageBulletChatBean, BaseViewHolder>(R.layout.adapter_bulletchat), LoadMoreModule {
    /**
     * Created when the first row is bound and then reused for every time label in this adapter.
     */
    private val dateFormater by lazy { SimpleChatDateFormater() }

    override fun convert(holder: BaseViewHolder, item: MessageBulletChatBean) {
        holder.setText(R.id.name, item.owner.nickname)
        holder.setText(R.id.time, dateFormater.formatDate(item.created_time))
        // A missing plan or comment text becomes an empty string, so both slots of the format are
        // always filled and no "null" text shows.
        holder.setText(R.id.content, getGlobalString(R.string.message_bulletchat_formater, item.plan?.name ?: "", item.plan_comment.content ?: ""))
        // setGone hides the dot for every status other than UNREAD, so only unread rows show it.
        holder.setGone(R.id.tag, item.status != MessageStatus.UNREAD)
        GlideUtil.loadItemPicCircle(holder.getView(R.id.avatar), item.owner.avatar ?: "", R.mipmap.icon_user_default)
        GlideUtil.loadItemPic(holder.getView(R.id.icon), null, item.plan?.category?.icon, getGlobalDimen(R.dimen.dp_5).toInt(), R.mipmap.ic_launcher)
    }
}
