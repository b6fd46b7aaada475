/*
 * Runs a countdown of remaining sale places for a VIP sale dialog and publishes the number inside
 * a styled message through an observable for data binding. On create it restores today's saved
 * count or draws a new random one, then lowers it once a second for a fixed number of ticks,
 * saving every new value to dataRepo, and closes the dialog through backPress when the ticks
 * finish.
 */
package com.briletor.clockplan.module.vip.viewmodel

import android.app.Application
import android.graphics.Color
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.StringUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.R
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import kotlin.math.max

class DialogVipSaleViewModel(application: Application) : BaseAuthViewModel(application) {

    /**
     * Holds the last count shown; onCreate overwrites the 800 default before the countdown reads
     * it.
     */
    var observePlaces = 800
    var observeCharSequence = ObservableField<CharSequence>()

    fun notifyPlaces(places: Int) {
        observePlaces = places

        val placesText = "$places"
        val content = getGlobalString(R.string.pay_vip_sale_content_formater, placesText)
        // The number is found by its first occurrence in the formatted text, and the color, the
        // 1.2x size and the bold style are all applied to the same range from start up to end.
        val start = content.indexOf(placesText)
        val end = start + placesText.length
        val spans = StringUtils.boldSpannable(
            StringUtils.relatedSpannable(
                StringUtils.colorSpannable(
                    content,
                    start,
                    end,
                    Color.parseColor("#8E5F12")
                ),
                start,
                end,
                1.2f,
                false
            ),
            start,
            end
        )

        observeCharSequence.set(spans)
        observeCharSequence.notifyChange()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        val inToday = dataRepo.isVipSaleShowInToday
        val placesCount = dataRepo.vipSalePlacesCount
        // A saved count is reused only if it was shown today and is non-negative; otherwise 500 +
        // 300 * [0,1) is truncated to a value in 500..799 and saved.
        if (inToday && placesCount >= 0) {
            notifyPlaces(placesCount)
        } else {
            val default: Int = (500 + 300 * Math.random()).toInt()
            dataRepo.saveVipSalePlacesCount(default)
            notifyPlaces(default)
        }

        // intervalRange(0, 11, ...) emits 11 ticks one second apart, starting after one second,
        // and the dialog closes on completion; a count of zero skips the timer, so the dialog
        // stays open.
        if (observePlaces > 0) {
            addDispose(Observable.intervalRange(
                0, 11, 1000, 1000, TimeUnit.MILLISECONDS
            )
                .compose(RxUtils.schedulersTransformer())
                .subscribe({
                    // round(2 + [0,1)) yields 2 or 3 (2.4 gives 2, 2.6 gives 3), clamped at 0 and
                    // saved before redraw, so 11 ticks from 650 end between 617 and 628.
                    val ref = Math.round(2 + Math.random()).toInt()
                    val afterPlaces = max(observePlaces - ref, 0).also {
                        dataRepo.saveVipSalePlacesCount(it)
                    }
                    notifyPlaces(afterPlaces)
                }, {
                    // do nothing
                }, {
                    backPress()
                }))
        }
    }
}
