/*
 * A Builder collects the bar's texts, icon, timing, placement and listeners. show() then builds
 * the bar's views in code and adds them to the activity's content frame, with a delayed post that
 * removes the bar after the duration. dismiss() may also run earlier through the close button. It
 * removes the bar and tells the action listener that the bar closed. [view] holds the bar only
 * while it is shown, so later dismiss calls do nothing.
 */
package com.solnotor.mywellness.v2.features.shared.flashbar

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.fijisportclub.R

/** A bar shown over the top (or bottom) of the screen for a while: icon, title, message and an optional action. */
class Flashbar private constructor(private val builder: Builder) {
    enum class Gravity { TOP, BOTTOM }

    /**
     * Receives taps on the bar itself, outside its buttons, as set with setOnTapListener.
     */
    interface Callback {
        fun onActionTapped(flashbar: Flashbar) {}
        fun onRulesClicked(flashbar: Flashbar) {}
    }

    /**
     * Receives the action button's taps and the bar's closing, whether by timeout or by the close
     * button.
     */
    interface ActionListener {
        fun onActionTapped(bar: Flashbar) {}
        fun onClose(bar: Flashbar) {}
    }

    interface OnCloseListener : ActionListener

    /**
     * The bar's root while it is on screen; null before show and after dismiss.
     */
    var view: View? = null
        private set

    fun show() {
        val activity = builder.activity
        // Only a FrameLayout content root can place the bar by gravity; with any other root
        // nothing is shown.
        val root = activity.findViewById<ViewGroup>(android.R.id.content) as? FrameLayout ?: return
        val bar = LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            // These values are raw pixels, not dp.
            setPadding(32, 32, 32, 32)
            setBackgroundColor(ContextCompat.getColor(activity, R.color.main_colour))
            // An icon of 0 means none was set, so no image view is added.
            if (builder.showIcon && builder.icon != 0) addView(ImageView(activity).apply { setImageResource(builder.icon) })
            addView(LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(activity).apply { id = R.id.title; text = builder.title })
                if (builder.message.isNotEmpty()) addView(TextView(activity).apply { text = builder.message })
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            if (builder.actionTitle.isNotEmpty()) addView(Button(activity).apply {
                text = builder.actionTitle
                setOnClickListener { builder.actionListener?.onActionTapped(this@Flashbar) }
            })
            // The close button ends the bar early through the same dismiss as the timer.
            if (builder.closeButton) addView(Button(activity).apply { id = R.id.close; text = "\u00d7"; setOnClickListener { dismiss() } })
            // Taps on the bar go to the tap listener, which is separate from the action listener.
            setOnClickListener { builder.tapListener?.onActionTapped(this@Flashbar) }
        }
        val gravity = if (builder.gravity == Gravity.TOP) android.view.Gravity.TOP else android.view.Gravity.BOTTOM
        root.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
        view = bar
        // The timer is not cancelled by an early dismiss. When it fires, dismiss returns at once
        // because view is already null.
        bar.postDelayed({ dismiss() }, builder.duration)
    }

    /** Ready to show (the bar is made by show()). */
    fun prepare() = this

    fun dismiss() {
        // The early return keeps onClose to one call per shown bar.
        val bar = view ?: return
        (bar.parent as? ViewGroup)?.removeView(bar)
        view = null
        // The listener runs after the bar is removed and view is cleared.
        builder.actionListener?.onClose(this)
    }

    /**
     * Defaults: empty title and message, icon shown when set, 2500 ms, bottom gravity, no action
     * button and no close button.
     */
    class Builder(val activity: Activity) {
        val context: Context get() = activity
        internal var title: CharSequence = ""
        internal var message: CharSequence = ""
        internal var icon = 0
        internal var showIcon = true
        internal var duration = 2500L
        internal var gravity = Gravity.BOTTOM
        internal var tapListener: Callback? = null
        internal var actionTitle: CharSequence = ""
        internal var actionListener: ActionListener? = null
        internal var closeButton = false

        fun setTitle(title: CharSequence) = apply { this.title = title }
        /**
         * Resource ids are resolved to text at once through the activity.
         */
        fun setTitle(@androidx.annotation.StringRes title: Int) = setTitle(activity.getText(title))
        fun setPositiveAction(@androidx.annotation.StringRes title: Int) = setActionTitle(activity.getText(title))
        fun setMessage(message: CharSequence) = apply { this.message = message }
        fun setIcon(icon: Int) = apply { this.icon = icon }
        fun setShowIcon(show: Boolean) = apply { showIcon = show }
        fun setDuration(duration: Long) = apply { this.duration = duration }
        fun setGravity(gravity: Gravity) = apply { this.gravity = gravity }
        fun setOnTapListener(listener: Callback) = apply { tapListener = listener }
        fun setActionTitle(title: CharSequence) = apply { actionTitle = title }
        fun setActionListener(listener: ActionListener?) = apply { actionListener = listener }
        /** A close button that dismisses the bar before its time is up. */
        fun enableCloseButton() = apply { closeButton = true }
        fun build() = Flashbar(this)
        /**
         * Builds and shows in one step, returning the bar so the caller can dismiss it later.
         */
        fun show() = build().also { it.show() }
    }
}
