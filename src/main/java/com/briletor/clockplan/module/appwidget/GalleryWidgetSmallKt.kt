/*
 * Holds per-widget-id animation tasks shared across GalleryWidgetSmall instances.
 */
@file:JvmName("GalleryWidgetSmallKt")

package com.briletor.clockplan.module.appwidget

val planAnimTasks = mutableMapOf<Int, PlanAnimWidget>()
