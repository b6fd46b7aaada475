/*
 * Intent extra key and the custom action broadcast to make plan widgets redraw.
 */
@file:JvmName("BaseAppwidgetProviderKt")

package com.briletor.clockplan.module.appwidget

const val APPWIDGET_PLAN_EXTRA_KEY = "com.briletor.clockplan.appwidget.extra.PLAN_EXTRA_KEY"

//计划更新后广播
const val APPWIDGET_PLAN_UPDATE = "com.briletor.clockplan.appwidget.action.PLAN_UPDATE"
