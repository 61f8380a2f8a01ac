/*
 * A compound row that inflates a layout with an icon, a text line, a switch and a switch-area
 * label, then configures them from styled XML attributes read by index. Every constructor routes
 * through initView, which binds the children, wires the switch to the internal listener and
 * applies the attributes. The public setters and hide methods adjust the same children afterwards.
 * Toggles reach the registered OnInfoSwitchListener through notifyListener, and non-empty
 * switch-area text replaces the switch with a label.
 */
package com.solnotor.mywellness.support.view

import android.content.Context
import android.content.res.TypedArray
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.fijisportclub.R
import app.ui.extensions.setSwitchTint

class InfoSwitchView : FrameLayout {
    
    private var iconView: ImageView? = null
    private var switchView: Switch? = null
    private var contentView: TextView? = null
    private var switchContentView: View? = null
    private var switchTextView: TextView? = null
    private var listener: OnInfoSwitchListener? = null
    /**
     * Forwards every toggle, including programmatic ones from setSwitchChecked, since
     * CompoundButton fires on setChecked when the state changes; toggles before a listener is
     * registered, such as the initial attribute state, are dropped.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> notifyListener(this@InfoSwitchView, buttonView, isChecked) }
    
    constructor(context: Context) : super(context) {
        initView(context, null, 0)
    }
    
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs, 0)
    }
    
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context, attrs, defStyle)
    }
    
    private fun notifyListener(view: InfoSwitchView, buttonView: CompoundButton, isChecked: Boolean) {
        if (listener != null) {
            listener!!.onCheckedChanged(view, isChecked)
        }
    }
    
    private fun initView(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // Attaching to this FrameLayout makes the findViewById lookups below search this view's
        // own tree.
        LayoutInflater.from(context).inflate(R.layout.view_switch_info, this, true)
        iconView = findViewById(R.id.isv_icon)
        switchView = findViewById(R.id.isv_switch)
        contentView = findViewById(R.id.isv_content)
        switchContentView = findViewById(R.id.isv_switch_content)
        switchTextView = findViewById(R.id.isv_switch_text)
        switchView!!.setOnCheckedChangeListener(onCheckedChangeListener)
        // Attributes are read by their index within the styleable array
        val attributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.InfoSwitchView, defStyle, 0)
        iconView!!.setImageResource(attributes.getResourceId(2, 0))
        switchView!!.isChecked = attributes.getBoolean(5, false)
        switchView!!.setSwitchTint(ContextCompat.getColor(context, R.color.main_colour), ContextCompat.getColor(context, R.color.color_facility_primary))
        val content: String? = attributes.getString(0)
        // An absent or empty attribute keeps the layout's default text, whereas
        // setContent(String?) clears it.
        if (content != null && !content.isEmpty()) {
            contentView!!.text = content
        }
        // hasValue keeps the layout's own colour when the attribute is absent.
        if (attributes.hasValue(1)) {
            contentView!!.setTextColor(attributes.getColor(1, contentView!!.currentTextColor))
        }
        // These flags default to true, so only an explicit false hides the icon, the switch or the
        // switch area.
        if (!attributes.getBoolean(3, true)) {
            hideIcon()
        }
        if (!attributes.getBoolean(7, true)) {
            hideSwitch()
        }
        if (!attributes.getBoolean(4, true)) {
            hideSwitchContent()
        }
        // Runs last, so a non-empty label hides the switch even when the flag above left it shown.
        setSwitchContent(attributes.getString(6))
        attributes.recycle()
    }
    
    fun hideIcon() {
        iconView!!.visibility = View.GONE
    }
    
    fun hideSwitch() {
        switchView!!.visibility = View.GONE
    }
    
    fun hideSwitchContent() {
        switchContentView!!.visibility = View.GONE
    }
    
    fun setContent(@StringRes contentRes: Int) {
        contentView!!.setText(contentRes)
    }
    
    fun setIcon(@DrawableRes iconRes: Int) {
        iconView!!.setImageResource(iconRes)
    }
    
    fun setOnInfoSwitchListener(listener: OnInfoSwitchListener) {
        this.listener = listener
    }
    
    fun setSwitchChecked(checked: Boolean) {
        switchView!!.isChecked = checked
    }
    
    /**
     * setSwitchContent("On") shows the label and hides the switch; a later setSwitchContent(null)
     * hides the label but does not show the switch again.
     */
    fun setSwitchContent(content: String?) {
        if (content == null || content.isEmpty()) {
            switchTextView!!.visibility = View.GONE
        } else {
            switchTextView!!.text = content
            switchTextView!!.visibility = View.VISIBLE
            switchView!!.visibility = View.GONE
        }
    }
    
    
    /**
     * Null or empty clears the text instead of keeping the previous value.
     */
    fun setContent(value: String?) {
        if (value != null && value.isNotEmpty()) {
            contentView!!.text = value
        } else {
            contentView!!.text = ""
        }
    }
    
    
    /**
     * Same clearing rule as the String overload, for styled text.
     */
    fun setContent(value: Spannable?) {
        if (value != null && value.isNotEmpty()) {
            contentView!!.text = value
        } else {
            contentView!!.text = ""
        }
    }
    
    interface OnInfoSwitchListener {
        fun onCheckedChanged(view: InfoSwitchView, checked: Boolean)
    }
}
