/*
 * Counts repeated calls to check and returns true once MAX_CLICK calls fall within MAX_DURATION ms
 * of the first one. Each instance keeps its own counters.
 */
package com.briletor.base.utils

class SeriFastClickUtil(
    private val MAX_CLICK: Int = 5,
    private val MAX_DURATION: Long = 2000
) {
    // 存放点击的时间戳,控制点击指定的次数
    private var firstClickMill = 0L
    private var clickCount = 0

    fun check(): Boolean {
        val nowMill = System.currentTimeMillis()

        // 存放第1次点击的时间戳
        if (firstClickMill == 0L) {
            firstClickMill = nowMill
        }

        // With the defaults, five calls within 2000 ms make the fifth return true and reset the
        // state. A call 2500 ms after the first resets everything and is not itself counted.
        if (nowMill - firstClickMill > MAX_DURATION) {
            firstClickMill = 0L
            clickCount = 0
            return false
        }

        clickCount += 1

        return if (clickCount < MAX_CLICK) {
            // 指定时间内未到达指定点击次数，不进行操作
            false
        } else {
            // 到达指定点击次数，重置并清空时间戳
            firstClickMill = 0L
            clickCount = 0
            true
        }
    }
}
