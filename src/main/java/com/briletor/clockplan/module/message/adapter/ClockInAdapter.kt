/*
 * Binds each check-in message row: the sender's name and avatar, the formatted time, a text that
 * fills a format with the plan name and the check-in's content, the check-in picture and an unread
 * dot. It follows the same steps as the bullet-chat adapter, but the picture comes from the
 * check-in's resource rather than the plan's category icon.
 */
package com.briletor.clockplan.module.message.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.GlideUtil
import com.briletor.base.utils.getGlobalDimen
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.MessageAttendanceBean
import com.briletor.clockplan.repo.http.beans.MessageStatus
import com.briletor.clockplan.utils.time.SimpleChatDateFormater

/**
 * 打卡消息: who checked in to which plan, with the check-in picture; the dot marks an unread row.
 */
class ClockInAdapter :
    BaseQuickAdapter<MessageAttendanceBean, BaseViewHolder>(R.layout.adapter_clockin), LoadMoreModule {
    private val dateFormater by lazy { SimpleChatDateFormater() }

    override fun convert(holder: BaseViewHolder, item: MessageAttendanceBean) {
        holder.setText(R.id.name, item.owner.nickname)
        holder.setText(R.id.time, dateFormater.formatDate(item.created_time))
        // A null plan name or check-in content is replaced by an empty string before formatting,
        // so a row with no plan reads as an empty name rather than "null".
        holder.setText(R.id.content, getGlobalString(R.string.message_clockin_formater, item.plan?.name ?: "", item.plan_attendance.content ?: ""))
        holder.setGone(R.id.tag, item.status != MessageStatus.UNREAD)
        GlideUtil.loadItemPicCircle(holder.getView(R.id.avatar), item.owner.avatar ?: "", R.mipmap.icon_user_default)
        // The dp_5 dimension is converted to an int before it is passed, and icon_default_image is
        // passed as the fallback image for the check-in resource.
        GlideUtil.loadItemPic(holder.getView(R.id.picture), null, item.plan_attendance.resource, getGlobalDimen(R.dimen.dp_5).toInt(), R.mipmap.icon_default_image)
    }
}
