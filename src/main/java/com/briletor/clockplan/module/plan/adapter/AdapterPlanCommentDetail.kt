/*
 * Renders comments with the author's name, a circular avatar, and the content followed by a gray
 * chat-style time. It supports load-more paging and starts empty. A missing owner shows "unknown"
 * and passes an empty avatar string.
 */
package com.briletor.clockplan.module.plan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.GlideUtil
import com.briletor.base.utils.StringUtils
import com.briletor.base.utils.getGlobalColor
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.CommentBean
import com.briletor.clockplan.utils.time.SimpleChatDateFormater

class AdapterPlanCommentDetail :
        BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.adapter_plan_comment_detail, null)
        , LoadMoreModule {

    val timeFormater: SimpleChatDateFormater by lazy { SimpleChatDateFormater() }

    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        val name = item.owner?.nickname ?: "unknown"
        holder.setText(R.id.name, name)

        val date = timeFormater.formatDate(item.created_time)
        // The gray span runs from the content's length to the full length, so it covers the four
        // spaces and the date. For example, "ok" and "10:05" give "ok    10:05", coloured over
        // 2..11.
        holder.setText(R.id.content,
                StringUtils.colorSpannable(item.content + "    " + date,
                        item.content.length, (item.content + "    " + date).length,
                        R.color.text_gray.getGlobalColor()))

        GlideUtil.loadItemPicCircle(holder.getView(R.id.avatar), item.owner?.avatar ?: "",
                R.mipmap.icon_user_default)
    }
}
