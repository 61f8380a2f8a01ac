/*
 * Shows a remaining time as text and refreshes it every second through a CountDownTimer until it
 * reaches zero. Each setTimeLeft call replaces any running timer, and detaching from the window
 * cancels it.
 */
package com.solnotor.mywellness.ui

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Text that counts down to zero once a second, shown as "[d ]hh:mm:ss". */
class CountDownTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = null

    fun setTimeLeft(millis: Long) {
        timer?.cancel()
        show(millis)
        timer = object : CountDownTimer(millis.coerceAtLeast(0), 1000) {
            override fun onTick(left: Long) = show(left)
            override fun onFinish() = show(0)
        }.start()
    }

    private fun show(millis: Long) {
        val s = millis.coerceAtLeast(0) / 1000
        val days = s / 86400
        // Example: 90061000 ms is 90061 s, shown as "1 01:01:01". Hours wrap at 24 because days
        // are printed separately.
        val clock = "%02d:%02d:%02d".format((s / 3600) % 24, (s / 60) % 60, s % 60)
        text = if (days > 0) "$days $clock" else clock
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }
}
