/*
 * Callback that takes a new barrage, closes the activity's input container, then casts the
 * activity's binding to the plan-detail binding and adds the barrage to its barrage view.
 */
package com.briletor.clockplan.module.plan.activity

import com.briletor.clockplan.databinding.ActivityPlanDetailBinding
import com.briletor.clockplan.repo.http.beans.BulletChatBean
import com.briletor.clockplan.widget.barrage.Barrage

internal class BarrageAddAction(private val activity: PlanDetailActivity)
    : Function1<Barrage<BulletChatBean>, Unit> {

    override fun invoke(barrage: Barrage<BulletChatBean>) {
        activity.dismissInputContainer()
        (activity.databinding as ActivityPlanDetailBinding).barrageview.addBarrage(barrage)
    }
}
