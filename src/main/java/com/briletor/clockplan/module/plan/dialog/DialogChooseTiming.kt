/*
 * Shows a dialog with up to five wheel pickers (year, month, day, hour, minute) and returns the
 * picked moment through a callback. show() stores the flags and start time in fields before the
 * dialog is shown, and initData later reads them to show or hide each wheel and fill it. Every
 * wheel's starting selection comes from currentCalendar. The year and month listeners move
 * currentCalendar and rebuild the day wheel so its length matches the new month. The confirm
 * button reads each wheel's selection, fills any gap from the device clock, and passes a NewDate
 * to itemUnit.
 */
package com.briletor.clockplan.module.plan.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.orhanobut.logger.Logger
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.screenWidth
import com.briletor.base.widget.wheel.EnhanceWheelView
import com.briletor.base.widget.wheel.NewDate
import com.briletor.base.widget.wheel.NewDateDay
import com.briletor.base.widget.wheel.NewDateHour
import com.briletor.base.widget.wheel.NewDateMinute
import com.briletor.base.widget.wheel.NewDateMonth
import com.briletor.base.widget.wheel.NewDateYear
import com.briletor.clockplan.BaseSuperDialog
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.DialogChooseTimingBinding
import com.briletor.clockplan.module.plan.viewmodel.DialogChooseTimingViewModel
import java.util.Calendar
import java.util.Locale

class DialogChooseTiming :
    BaseSuperDialog<DialogChooseTimingViewModel, DialogChooseTimingBinding>() {

    /**
     * These flags decide in initData which wheels are visible and filled; a wheel whose flag is
     * false is set to GONE and gets no data.
     */
    private var needYear = false
    private var needMonth = false
    private var needDay = false
    private var needHour = false
    private var needMinute = false
    private var earlyLimit = false
    private var earlyLimitMill = 0L
    /**
     * Called from the confirm button with this dialog as both of its first arguments and the
     * picked NewDate as the third; the default does nothing.
     */
    var itemUnit: (DialogChooseTiming, DialogChooseTiming, NewDate) -> Unit = { _, _, _ -> }

    private var initTime: Long = System.currentTimeMillis()
    /**
     * Because of lazy, the calendar reads initTime only once, on first access. After that, later
     * changes to initTime do not move it. show() assigns initTime before its log call touches this
     * calendar, so the first show() on an instance seeds it with the passed time.
     */
    private val currentCalendar: Calendar by lazy {
        Calendar.getInstance().apply {
            timeInMillis = initTime
        }
    }
    /**
     * Together with yearFrom, this sets the year wheel to yearFrom..yearFrom+maxShowYears-1; the
     * defaults give 2022..2071.
     */
    private var maxShowYears = 50
    private var yearFrom = 2022

    /**
     * The need* parameters default to the current field values, so a repeated call keeps the
     * earlier flags unless it overrides them. yearFrom and maxShowYears fall back to fixed
     * constants instead.
     */
    fun show(
        fragmentManager: FragmentManager,
        needYear: Boolean = this.needYear,
        needMonth: Boolean = this.needMonth,
        needDay: Boolean = this.needDay,
        needHour: Boolean = this.needHour,
        needMinute: Boolean = this.needMinute,
        initTime: Long,
        yearFrom: Int = 2022,
        maxShowYears: Int = 50,
        earlyLimit: Boolean = false,
        earlyLimitMill: Long = 0L,
        unit: (DialogChooseTiming, DialogChooseTiming, NewDate) -> Unit = { _, _, _ -> }
    ) {
        this.initTime = initTime
        this.needYear = needYear
        this.needMonth = needMonth
        this.needDay = needDay
        this.needHour = needHour
        this.needMinute = needMinute
        this.itemUnit = unit
        this.yearFrom = yearFrom
        this.maxShowYears = maxShowYears
        this.earlyLimit = earlyLimit
        this.earlyLimitMill = earlyLimitMill
        // Besides logging, this is the first read of currentCalendar in show(), so it creates the
        // calendar from the initTime just assigned. The logged month is 0-based.
        Logger.wtf("初始化日期选择:%s，%s，%s，%s，%s，%s====>%s，%s，%s，%s，%s，%s，%s", initTime, currentCalendar.get(
                Calendar.YEAR
            ), currentCalendar.get(
            Calendar.MONTH), currentCalendar.get(
            Calendar.DAY_OF_MONTH), currentCalendar.get(
            Calendar.HOUR_OF_DAY), currentCalendar.get(
            Calendar.MINUTE), needYear, needMonth, needDay, needHour, needMinute, yearFrom, maxShowYears)
        show(fragmentManager, "dialog_choosetiming")
    }

    override fun initViewListener() {
        super.initViewListener()
        ViewAdapter.onClickCommand(getDatabinding().confirmSure, BindingCommand {
            val year = getDatabinding().wheelYear.getSelectedItemData() as NewDateYear?
            val month = getDatabinding().wheelMonth.getSelectedItemData() as NewDateMonth?
            val day = getDatabinding().wheelDay.getSelectedItemData() as NewDateDay?
            val hour = getDatabinding().wheelHour.getSelectedItemData() as NewDateHour?
            val min = getDatabinding().wheelMinute.getSelectedItemData() as NewDateMinute?
            val calendar = Calendar.getInstance(Locale.CHINA)
            // Wheel indexes are 1-based months, so picking 3 sets Calendar.MONTH to 2 (March).
            // When a wheel has no selection, the value comes from this fresh Calendar's current
            // time, not from initTime. The month fallback adds 1 and then subtracts it again, so
            // it stays on the current month.
            calendar.set(year?.index ?: calendar.get(Calendar.YEAR),
                (month?.index ?: (calendar.get(Calendar.MONTH) + 1)) - 1,
                day?.index ?: calendar.get(Calendar.DAY_OF_MONTH),
                hour?.index ?: calendar.get(Calendar.HOUR_OF_DAY),
                min?.index ?: calendar.get(Calendar.MINUTE))
            // Seconds and milliseconds are zeroed so the same picked minute always gives the same
            // timeInMillis.
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // The result is built only from the zeroed-seconds millis computed above.
            val newDate = NewDate.autoCreateYearDate(calendar.timeInMillis,
                true, true, false, false)
            itemUnit(this, this, newDate)
        }, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (needYear) {
            getDatabinding().wheelYear.visibility = View.VISIBLE
            getDatabinding().wheelYear.setOnItemSelectedListener(object : EnhanceWheelView.OnItemSelectedListener<NewDateYear> {
                override fun onItemSelected(wheelView: EnhanceWheelView<NewDateYear>, data: NewDateYear, position: Int, isByUser: Boolean) {
                    if (isByUser) {
                        // Moving the day to 1 first stops lenient rollover. For example, on Jan
                        // 31, picking February without this would normalise to early March, and
                        // getActualMaximum would then report 31 days.
                        currentCalendar.set(Calendar.DAY_OF_MONTH, 1)
                        currentCalendar.set(Calendar.YEAR, data.index)
                        notifyDayByDefault()
                    }
                }
            })
            // The listener acts only when isByUser is true, so the programmatic selection made
            // inside initYear does not rebuild the day wheel.
            initYear()
        } else getDatabinding().wheelYear.visibility = View.GONE

        if (needMonth) {
            getDatabinding().wheelMonth.visibility = View.VISIBLE
            getDatabinding().wheelMonth.setOnItemSelectedListener(object : EnhanceWheelView.OnItemSelectedListener<NewDateMonth> {
                override fun onItemSelected(wheelView: EnhanceWheelView<NewDateMonth>, data: NewDateMonth, position: Int, isByUser: Boolean) {
                    if (isByUser) {
                        currentCalendar.set(Calendar.DAY_OF_MONTH, 1)
                        // The wheel's month index runs 1..12, while Calendar.MONTH runs 0..11.
                        currentCalendar.set(Calendar.MONTH, data.index - 1)
                        notifyDayByDefault()
                    }
                }
            })
            initMonth()
        } else getDatabinding().wheelMonth.visibility = View.GONE

        // The day wheel is sized for the month currentCalendar holds when initData runs; after
        // that, only notifyDayByDefault resizes it.
        if (needDay) {
            getDatabinding().wheelDay.visibility = View.VISIBLE
            initDay()
        } else getDatabinding().wheelDay.visibility = View.GONE

        if (needHour) {
            getDatabinding().wheelHour.visibility = View.VISIBLE
            initHour()
        } else getDatabinding().wheelHour.visibility = View.GONE

        if (needMinute) {
            getDatabinding().wheelMinute.visibility = View.VISIBLE
            initMinute()
        } else getDatabinding().wheelMinute.visibility = View.GONE
    }

    private fun initYear() {
        val list = arrayListOf<NewDateYear>()
        var defaultPos = 0
        // When the current year is outside the range, defaultPos stays 0, so the first year shown
        // is selected.
        repeat(maxShowYears) {
            list.add(NewDateYear(false, false, yearFrom + it))
            if (yearFrom + it == currentCalendar.get(Calendar.YEAR)) defaultPos = it
        }
        getDatabinding().wheelYear.setData(list)
        getDatabinding().wheelYear.setSelectedItemPosition(defaultPos, false)
    }

    private fun initMonth() {
        val list = arrayListOf<NewDateMonth>()
        var defaultPos = 0
        // Entries are 1..12, so a list position equals the 0-based Calendar.MONTH it is compared
        // with.
        repeat(12) {
            list.add(NewDateMonth(false, false, false, it + 1))
            if (it == currentCalendar.get(Calendar.MONTH)) defaultPos = it
        }
        getDatabinding().wheelMonth.setData(list)
        getDatabinding().wheelMonth.setSelectedItemPosition(defaultPos, false)
    }

    private fun initDay() {
        val list = arrayListOf<NewDateDay>()
        var defaultPos = 0
        // getActualMaximum gives the length of currentCalendar's month, from 28 to 31, and this
        // includes leap years.
        val max = currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        repeat(max) {
            list.add(NewDateDay(false, false, it + 1))
            if (it + 1 == currentCalendar.get(Calendar.DAY_OF_MONTH)) defaultPos = it
        }
        getDatabinding().wheelDay.setData(list)
        getDatabinding().wheelDay.setSelectedItemPosition(defaultPos, false)
    }

    private fun notifyDayByDefault() {
        val list = arrayListOf<NewDateDay>()
        var defaultPos = 0
        val max = currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // The day to keep comes from the wheel, not from currentCalendar, because the year and
        // month listeners have just set the calendar's day to 1.
        val selected = (getDatabinding().wheelDay.getSelectedItemData() as? NewDateDay)?.index
            ?: currentCalendar.get(Calendar.DAY_OF_MONTH)
        // Keep the selected day; if the new month is shorter, fall back to its last day
        defaultPos = max - 1
        // Example: with 31 selected and April picked, max is 30 and no entry matches 31, so
        // defaultPos stays at 29 and day 30 is selected.
        repeat(max) {
            list.add(NewDateDay(false, false, it + 1))
            if (it + 1 == selected) defaultPos = it
        }
        getDatabinding().wheelDay.setData(list)
        getDatabinding().wheelDay.setSelectedItemPosition(defaultPos, false)
    }

    private fun initHour() {
        val list = arrayListOf<NewDateHour>()
        var defaultPos = 0
        // Hours run from 0 to 23, so a position equals its HOUR_OF_DAY value.
        repeat(24) {
            list.add(NewDateHour(false, false, it))
            if (it == currentCalendar.get(Calendar.HOUR_OF_DAY)) defaultPos = it
        }
        getDatabinding().wheelHour.setData(list)
        getDatabinding().wheelHour.setSelectedItemPosition(defaultPos, false)
    }

    private fun initMinute() {
        val list = arrayListOf<NewDateMinute>()
        var defaultPos = 0
        // Minutes run from 0 to 59, so a position equals its MINUTE value.
        repeat(60) {
            list.add(NewDateMinute(false, false, it))
            if (it == currentCalendar.get(Calendar.MINUTE)) defaultPos = it
        }
        getDatabinding().wheelMinute.setData(list)
        getDatabinding().wheelMinute.setSelectedItemPosition(defaultPos, false)
    }

    /**
     * The window exists only once the dialog has started, so its size and animation are set here,
     * after super.onStart(). The width is 76% of the screen, truncated: a 1080 px screen gives 820
     * px.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            window.setWindowAnimations(R.style.dialog_scale_inout_anim)
            val params = window.attributes
            params.width = (screenWidth() * 0.76f).toInt()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
    }
}
