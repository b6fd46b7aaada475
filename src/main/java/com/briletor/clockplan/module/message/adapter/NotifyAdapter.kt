/*
 * Binds each notice row from its tip: the title as the name, the body as the content, the
 * formatted time, an unread dot and a round image. Notices have no sender field of their own, so
 * both the texts and the image are read through the tip, and any of them may be null.
 */
package com.briletor.clockplan.module.message.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.GlideUtil
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.MessageNotifyBean
import com.briletor.clockplan.repo.http.beans.MessageStatus
import com.briletor.clockplan.utils.time.SimpleChatDateFormater

/**
 * 通知消息: the notice's title and text, with the friend's avatar (or the cover) it is about.
 */
class NotifyAdapter :
    BaseQuickAdapter<MessageNotifyBean, BaseViewHolder>(R.layout.adapter_message_notify), LoadMoreModule {
    private val dateFormater by lazy { SimpleChatDateFormater() }

    override fun convert(holder: BaseViewHolder, item: MessageNotifyBean) {
        holder.setText(R.id.name, item.tip?.title)
        holder.setText(R.id.time, dateFormater.formatDate(item.created_time))
        holder.setText(R.id.content, item.tip?.body)
        holder.setGone(R.id.tag, item.status != MessageStatus.UNREAD)
        // The image falls back from the friend's avatar to the tip's cover and then to an empty
        // path, with the launcher icon as the fallback; e.g. a tip with no friend but a cover
        // shows the cover.
        GlideUtil.loadItemPicCircle(holder.getView(R.id.avatar), item.tip?.friend?.avatar ?: item.tip?.cover ?: "", R.mipmap.ic_launcher)
    }
}
