package com.briletor.clockplan.module.main

/**
 * Des：fragment的回退事件传递，用于处理当用户点击返回键时，展示界面覆盖的操作
 */

interface FragmentBradgeBehavior {

    /**
     * @return 该Fragment是否消化掉了点击事件
     */
    fun onBackPress(): Boolean

}
