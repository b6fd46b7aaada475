package com.briletor.base.base

import android.view.View

/**
 * Activity视图需要设置特定属性
 */
interface IBaseActivityView : IBaseView {

    /**
     * 导航栏是否以黑色图标显示
     */
    fun needLightMode() = true

    /**
     * 导航栏颜色设置
     */
    fun needNavigationColor() = -10086

    /**
     * 状态栏颜色设置
     */
    fun needStatusColor() = -10086

    /**
     * 需要保持透明的View
     */
    fun needTransView(): View? = null

    /**
     * 需要保持透明的View
     */
    fun needTransViews(): Array<View>? = null

    /**
     * 是否需要沉浸式状态栏
     */
    fun needTransStatusBar() = true

    /**
     * 是否需要沉浸式导航栏
     */
    fun needTransNavigation() = false

}
