package com.briletor.clockplan.module.plan.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.GlideUtil
import com.briletor.base.utils.StringUtils
import com.briletor.base.utils.getGlobalColor
import com.briletor.base.utils.getGlobalDimen
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.CheckInBean
import com.briletor.clockplan.utils.time.DateFormatBehavior
import com.briletor.clockplan.utils.time.SimpleChatDateFormater

/**
 * Binds check-in entries with the owner's name and avatar, optional text, a chat-style date and a
 * resource picture, plus a preview of up to two replies. The adapter supports load-more paging and
 * starts with no data. One lazily created formatter serves the check-in date and every reply date.
 * Each reply line reads "name:content date", with the name and the date recoloured.
 */
class AdapterPlanAttendance : BaseQuickAdapter<CheckInBean, BaseViewHolder>(R.layout.adapter_plan_comment, null)
        , LoadMoreModule {

    /**
     * Created once per adapter and reused for every bind.
     */
    private val dateFormater: DateFormatBehavior by lazy { SimpleChatDateFormater() }

    override fun convert(holder: BaseViewHolder, item: CheckInBean) {
        holder.setText(R.id.nickname, item.owner?.nickname)

        holder.setText(R.id.comment, item.content)
        // The text is set even when empty. Null or empty content then makes the view gone, so it
        // takes no space.
        holder.setGone(R.id.comment, item.content.isNullOrEmpty())

        holder.setText(R.id.date, dateFormater.formatDate(item.created_time))

        GlideUtil.loadItemPicCircle(holder.getView(R.id.avatar), item.owner?.avatar, R.mipmap.icon_user_default)

        GlideUtil.loadItemPic(holder.getView(R.id.icon), null, item.resource,
                R.dimen.dp_10.getGlobalDimen().toInt(),
                R.mipmap.ic_launcher)

        // takeIf turns an empty list into null, so null and empty both hide the whole reply block
        // and end binding early.
        val comments = item.comments?.takeIf { it.isNotEmpty() }
        if (comments == null) {
            holder.setGone(R.id.comment_reply_container, true)
            return
        }

        holder.setGone(R.id.comment_reply_container, false)

        // The date span is found with lastIndexOf so the trailing date is coloured. For example,
        // name "Amy", content "hi" and date "09:30" give "Amy:hi 09:30", with the name coloured
        // over 0..3 and the date over 7..12. A missing nickname becomes "", which leaves the name
        // span empty.
        comments.takeIf { it.size > 0 }?.get(0)?.let {
            holder.setGone(R.id.comment_reply1_content, false)
            val username = it.owner?.nickname ?: ""

            val date = dateFormater.formatDate(it.created_time)

            // name in the primary color, the date in gray
            holder.getView<TextView>(R.id.comment_reply1_content).text =
                    StringUtils.colorSpannable(username + ":" + it.content + " " + date,
                            0, username.length, R.color.text_primary_77d300.getGlobalColor())
                            .let { text ->
                                StringUtils.colorSpannable(text, text.lastIndexOf(date),
                                        text.lastIndexOf(date) + date.length, R.color.text_gray.getGlobalColor())
                            }
        } ?: let { holder.setGone(R.id.comment_reply1_content, true) }

        // The second reply is shown only when there are at least two replies, and it is formatted
        // like the first. Otherwise its view is made gone.
        comments.takeIf { it.size > 1 }?.get(1)?.let {
            holder.setGone(R.id.comment_reply2_content, false)
            val username = it.owner?.nickname ?: ""

            val date = dateFormater.formatDate(it.created_time)

            holder.getView<TextView>(R.id.comment_reply2_content).text =
                    StringUtils.colorSpannable(username + ":" + it.content + " " + date,
                            0, username.length, R.color.text_primary_77d300.getGlobalColor())
                            .let { text ->
                                StringUtils.colorSpannable(text, text.lastIndexOf(date),
                                        text.lastIndexOf(date) + date.length, R.color.text_gray.getGlobalColor())
                            }
        } ?: let { holder.setGone(R.id.comment_reply2_content, true) }

        // The "more" view appears only beyond two replies. Three replies show it, while one or two
        // hide it.
        holder.setGone(R.id.comment_reply_more, comments.size <= 2)
    }
}
