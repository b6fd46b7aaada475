/*
 * Binds message rows, each about a plan. A row shows the owner's nickname and avatar, the message
 * time through a chat-style date formatter, an unread badge on the category icon, and a text built
 * from the plan's creation time and name. Missing plan data falls back to empty text, a zero
 * timestamp or the default images.
 */
package com.briletor.clockplan.module.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.GlideUtil
import com.briletor.base.utils.getGlobalDimen
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.MainMessageBean
import com.briletor.clockplan.repo.http.beans.MessageStatus
import com.briletor.clockplan.utils.time.DateFormatBehavior
import com.briletor.clockplan.utils.time.SimpleChatDateFormater
import com.briletor.clockplan.utils.time.TimeUtil
import net.evtatec.widget.ratiolayout.widget.RatioImageView

class MainTabMessageAdapter : BaseQuickAdapter<MainMessageBean, BaseViewHolder>(R.layout.adapter_main_tab_message), LoadMoreModule {
    /**
     * Created on the first bind and reused for every row after that.
     */
    private val dateFormater: DateFormatBehavior by lazy { SimpleChatDateFormater() }
    override fun convert(holder: BaseViewHolder, item: MainMessageBean) {
        holder.setText(R.id.name, item.plan?.owner?.nickname)
        holder.setText(R.id.time, dateFormater.formatDate(item.created_time))
        ((holder.getView(R.id.icon) as RatioImageView)).setBadgeShown(item.status == MessageStatus.UNREAD)
        // Fills main_message_matter_formater with the plan's creation time as yyyy-MM-dd HH:mm and
        // the plan name. When there is no plan, the time is formatted from 0.
        holder.setText(
            R.id.content,
            getGlobalString(
                R.string.main_message_matter_formater,
                TimeUtil.millsToTime(item.plan?.created_time ?: 0, "yyyy-MM-dd HH:mm"),
                item.plan?.name
            )
        )
        GlideUtil.loadItemPicCircle(
            holder.getView(R.id.avatar),
            item.plan?.owner?.avatar ?: "",
            R.mipmap.icon_user_default
        )
        GlideUtil.loadItemPic(
            holder.getView(R.id.icon), null,
            item.plan?.category?.icon,
            getGlobalDimen(R.dimen.dp_5).toInt(),
            R.mipmap.ic_launcher
        )

    }
}
