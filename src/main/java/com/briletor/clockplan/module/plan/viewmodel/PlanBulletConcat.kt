package com.briletor.clockplan.module.plan.viewmodel

import com.briletor.clockplan.repo.http.beans.BulletChatBean
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.widget.barrage.Barrage

/**
 * 计划与其弹幕列表的组合
 */
data class PlanBulletConcat(val planBean: PlanBean, val bulletchatbeans: List<Barrage<BulletChatBean>>)
