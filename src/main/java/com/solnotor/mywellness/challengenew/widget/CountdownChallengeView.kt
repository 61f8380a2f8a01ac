/*
 * Specializes the shared countdown widget for challenges by inflating a challenge-specific layout
 * with automatic sizing turned off, and lets callers set the countdown's title text.
 */
package com.solnotor.mywellness.challengenew.widget

import android.content.Context
import android.util.AttributeSet
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.widget.CountDownWidget
import com.solnotor.sdk.theme.widget.SolnotorTextView

class CountdownChallengeView(context: Context, attrs: AttributeSet?) : CountDownWidget(context, attrs) {
    override fun isAutoSized() = false
    override fun getLayoutResourceId() = R.layout.view_countdown_challenge

    fun setTitle(title: String) {
        findViewById<SolnotorTextView>(R.id.countdown_title).text = title
    }
}
