/*
 * Declares one operation: turning a millisecond timestamp into display text.
 */
package com.briletor.clockplan.utils.time

interface DateFormatBehavior {
    fun formatDate(time: Long): String
}
