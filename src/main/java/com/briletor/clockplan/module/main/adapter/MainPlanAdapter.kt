/*
 * Binds plan rows in a timeline-style list: each row shows the owner's name and avatar, the
 * category icon, the plan name, an expiry hint and mask, and a horizontal strip of participants
 * marked by attendance. The connector lines above and below a row depend on where the row sits
 * among the data items. So every addData overload rebinds the whole list, which keeps those lines
 * right as rows are appended or inserted.
 */
package com.briletor.clockplan.module.main.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.base.utils.GlideUtil
import com.briletor.base.utils.getGlobalDimen
import com.briletor.clockplan.R
import com.briletor.clockplan.module.plan.adapter.AdapterPlanParticipant2
import com.briletor.clockplan.module.plan.adapter.ParticipantConcatBean
import com.briletor.clockplan.repo.http.beans.PlanBean

class MainPlanAdapter : BaseQuickAdapter<PlanBean, BaseViewHolder>(R.layout.adapter_planlist), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PlanBean) {
        holder.setText(R.id.name, item.owner?.nickname)

        // 有二级时间（时间线节点）
        if (item.schedule != null) {
            holder.setVisible(R.id.timeline_mark, true)
            holder.setVisible(R.id.timeline_date, true)
            holder.setText(R.id.timeline_date, item.schedule!!.formatNiceDate("HH:mm"))
                ?: run {
                    holder.setVisible(R.id.timeline_mark, false)
                    holder.setVisible(R.id.timeline_date, false)
                }
        } else {
            holder.setVisible(R.id.timeline_mark, false) // 时间线节点
            holder.setVisible(R.id.timeline_date, false) // 时间线时间
        }
        // 时间线
        holder.setVisible(
            R.id.timeline,
            holder.layoutPosition - headerLayoutCount < getDefItemCount() - 1 && item.needShowTimeline
        )

        GlideUtil.loadItemPicCircle(
            holder.getView(R.id.avatar),
            item.owner?.avatar,
            R.mipmap.icon_user_default
        )
        GlideUtil.loadItemPic(
            holder.getView(R.id.icon), null,
            item.category?.icon,
            getGlobalDimen(R.dimen.dp_10).toInt(),
            R.mipmap.ic_launcher
        )
        holder.setText(R.id.content, item.name)

        // setGone hides the view when passed true, so the hint and the mask appear only for
        // expired plans.
        holder.setGone(R.id.expire_hint, !item.is_expired)
        holder.setGone(R.id.expire_mask, !item.is_expired)

        // Subtracting headerLayoutCount gives the data index. The top connector is hidden only on
        // the first data row. The bottom connector set above shows only while index <
        // getDefItemCount() - 1 and needShowTimeline holds. With 1 header and 4 plans, the row at
        // layoutPosition 4 has index 3; 3 < 3 fails, so the last plan has no line below it.
        holder.setVisible(R.id.timeline_top, holder.layoutPosition != headerLayoutCount)

        //底部参与人
        holder.getView<RecyclerView>(R.id.participant).apply {
            // A new layout manager and participant adapter are attached on every bind, so the
            // nested strip shows this item's users and not those of a recycled row.
            layoutManager = LinearLayoutManager(this@MainPlanAdapter.context, RecyclerView.HORIZONTAL, false)

            var list = arrayListOf<ParticipantConcatBean>()
            // Each entry of users is paired with whether attendance_users holds an entry with an
            // equal id. If attendance_users is null, the fallback adds every user as not attended.
            // If it is present but users is null, the inner let yields false, which is non-null,
            // so the fallback is skipped and the strip stays empty.
            item.attendance_users?.let { attendance->
                item.users?.let { plan->
                    plan.forEach { p ->
                        if (attendance.find { a -> p.id.equals(a.id) } != null) {
                            list.add(ParticipantConcatBean(p, true))
                        } else {
                            list.add(ParticipantConcatBean(p, false))
                        }
                    }

                    true
                } ?: false
            }?: let {
                item.users?.forEach {
                    list.add(ParticipantConcatBean(it, false))
                }
            }

            adapter = AdapterPlanParticipant2(list)
        }
    }

    /**
     * Rebinding everything, not just the inserted range, lets the row that used to be last
     * recompute its bottom connector.
     */
    override fun addData(data: PlanBean) {
        super.addData(data)
        notifyDataSetChanged()
    }

    override fun addData(newData: Collection<PlanBean>) {
        super.addData(newData)
        notifyDataSetChanged()
    }

    override fun addData(position: Int, data: PlanBean) {
        super.addData(position, data)
        notifyDataSetChanged()
    }

    override fun addData(position: Int, newData: Collection<PlanBean>) {
        super.addData(position, newData)
        notifyDataSetChanged()
    }
}
