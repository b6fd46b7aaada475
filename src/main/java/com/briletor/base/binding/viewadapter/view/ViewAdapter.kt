package com.briletor.base.binding.viewadapter.view

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.briletor.base.binding.command.BindingCommand

object ViewAdapter {

    /**
     * Clicks closer together than this are dropped when the command is throttled.
     */
    const val CLICK_INTERVAL = 1000L

    /**
     * Runs the command on each click; with isThrottleFirst a click within CLICK_INTERVAL of the last
     * one that ran is ignored. A null view is ignored.
     */
    @JvmStatic
    @BindingAdapter(value = ["onClickCommand", "isThrottleFirst"], requireAll = false)
    fun onClickCommand(view: View?, clickCommand: BindingCommand<Any?>?, isThrottleFirst: Boolean) {
        var lastClick = -CLICK_INTERVAL
        view?.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (isThrottleFirst && now - lastClick < CLICK_INTERVAL) return@setOnClickListener
            lastClick = now
            clickCommand?.execute()
        }
    }

    @JvmStatic
    @BindingAdapter("viewSelected")
    fun viewSelected(view: View, selected: Boolean) {
        view.isSelected = selected
    }

    @JvmStatic
    @BindingAdapter("viewText")
    fun viewText(view: TextView, text: CharSequence?) {
        view.text = text
    }
}
