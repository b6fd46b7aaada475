/*
 * Lets an implementer declare separately whether year, month and day changes should be reported to
 * it.
 */
package com.briletor.base.widget.wheel;

public interface IObserveDateChange {
    /**
     * 需要通知年份的变化
     */
    boolean needNotifyYearChange();

    /**
     * 需要通知月份的变化
     */
    boolean needNotifyMonthChange();

    /**
     * 需要通知日期的变化
     */
    boolean needNotifyDayChange();
}
