/*
 * Extension functions for Android views cover several UI jobs: an EditText that acts as a
 * drop-down picker, a selection state kept in a view tag, check-state tinting for switches and
 * radio buttons, LiveData sources for text edits and tab selection, and RoundButton styling.
 * setOnClickListenerWithSelection and setSelectedState share the R.id.view_selection_state tag:
 * the second writes it and the first reads it back. setDropDownSelector first turns off touch
 * focus through setClickListenerAndFocus, and each later tap opens showChoicePopup, which writes
 * the chosen label into the field.
 */
@file:JvmName("ViewExtensionsKt")

package app.ui.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView

import app.ui.util.ViewUtils

import extensions.applyStyleValue

import utils.ActivityThemeUtils

import java.io.ByteArrayOutputStream

/**
 * Builds a PopupMenu anchored to the field, one entry per choice. A click writes the entry's label
 * into the field and maps the label back to its item for selectionListener.
 */
private fun <T> EditText.showChoicePopup(
    choiceList: List<T>,
    transform: ((T) -> String)?,
    selectionListener: ((T) -> Unit)?,
    it: View
) {
    // The wrapper applies SpinnerPopupTheme to the popup only. The EditText's own theme is left
    // unchanged.
    val popupMenu = PopupMenu(
        ContextThemeWrapper(
            context,
            R.style.SpinnerPopupTheme
        ),
        this@showChoicePopup
    )

    // Labels come from transform when it is given, otherwise from toString. For example, transform
    // { it.name } on two users gives their names as menu titles.
    val choices: List<Pair<String, T>> = choiceList.map {
        (transform?.invoke(it) ?: it.toString()) to it
    }

    choices.forEach {
        popupMenu.menu.add(it.first)
    }

    // toMap keeps the last pair for a repeated key. If two choices share a label, picking that
    // label always reports the later item.
    val choiceMap: Map<String, T> = choices.toMap()

    // If the clicked item has a null title, nothing is written or reported, but the click still
    // counts as handled.
    popupMenu.setOnMenuItemClickListener { item ->
        item?.title?.let {
            this@showChoicePopup.setText(it)

            // The lookup returns T?, so a cast is needed. Every menu title came from these same
            // labels, so the lookup finds an entry.
            @Suppress("UNCHECKED_CAST")
            selectionListener?.invoke(
                choiceMap[it.toString()] as T
            )
        }

        // Returning true marks the menu click as consumed.
        true
    }

    popupMenu.show()
}

fun TextView.myWellnessStyle(value: MyWellnessStyle.StyleValue) {
    applyStyleValue(value)
}

/**
 * Any tag value other than Boolean true, including no tag, restores the view as unselected. Each
 * click flips the state and stores it before onClick runs, so the callback sees the new
 * isSelected.
 */
fun View.setOnClickListenerWithSelection(onClick: ((View) -> Unit)?) {
    // Restore selected state
    isSelected = getTag(R.id.view_selection_state) == true

    setOnClickListener {
        // Toggle selection state
        setSelectedState(!isSelected)

        // Notify external listener
        onClick?.invoke(it)
    }
}

/**
 * setCheckIcon sizes the icon from width and height, so with a zero size the bounds would be 0x0.
 * In that case the work waits for the next global layout pass.
 */
fun RoundButton.applyWhenLaidOut(type: Int) {
    if (height != 0 && width != 0) {
        setCheckIcon(type)
    } else {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so later layout passes do not apply the icon
                // again.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                setCheckIcon(type)
            }
        })
    }
}

/**
 * The tinted check icon is sized to a quarter of the button in each direction. A 200x120 button
 * gives 50x30 bounds. The icon is shown through an ImageSpan that replaces a single space, and a
 * background color of 0 is fully transparent.
 */
private fun RoundButton.setCheckIcon(type: Int) {
    val textColor = ViewUtils.getTintedDrawable(context, R.drawable.ic_mark_as_done, type)
    textColor.bounds = Rect(0, 0, width / 4, height / 4)
    val styleSpan = SpannableString(" ")
    // The span covers index 0 to 1, which is exactly the one space character.
    styleSpan.setSpan(ImageSpan(textColor), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    setCustomizations(
        RoundButton.newCustomizations()
            .text(styleSpan)
            .textColor(type)
            .pressedBorderColor(type)
            .rippleColor(type)
            .backgroundColor(0)
            .borderColor(type)
    )
}

fun SectionHeaderView.setHeaderListener(function: () -> Unit) {
    setListener(object : SectionHeaderView.Listener {
        override fun onHeaderClick() {
            function()
        }
    })
}

/**
 * Writes the tag that setOnClickListenerWithSelection reads when it restores the state.
 */
fun View.setSelectedState(selected: Boolean) {
    isSelected = selected
    setTag(R.id.view_selection_state, isSelected)
}

/**
 * color is a color resource id, not a color int. It is resolved once as a state list for the tab
 * text and once as a single color for the indicator.
 */
fun TabLayout.setTabColors(color: Int) {
    setTabTextColors(ContextCompat.getColorStateList(context, color))
    setSelectedTabIndicatorColor(ContextCompat.getColor(context, color))
}

/**
 * value is a color int already resolved, unlike the resource id in setTabColors.
 */
fun TextView.textColor(value: Int) {
    setTextColor(ColorStateList.valueOf(value))
}

/**
 * With no layout manager the count is 0 and nothing scrolls. Otherwise it scrolls smoothly to the
 * last index, so 5 items scroll to position 4.
 */
fun RecyclerView.scrollToLastItem() {
    val itemCount = layoutManager?.itemCount ?: 0
    if (itemCount > 0) {
        smoothScrollToPosition(itemCount - 1)
    }
}

/**
 * The negative attribute matches the unchecked state. The thumb gets defaultColor when off and
 * activeColor when on, while the track gets defaultColor in both states.
 */
fun Switch.setSwitchTint(
    defaultColor: Int = Color.BLACK,
    activeColor: Int = ActivityThemeUtils.getColorCompat(context, R.color.color_facility_primary)
) {
    val states = arrayOf<IntArray>(
        intArrayOf(-android.R.attr.state_checked), // off
        intArrayOf(android.R.attr.state_checked)   // on
    )

    val colors = intArrayOf(
        defaultColor,   // color when off
        activeColor       // color when on
    )
    val colorStateList = ColorStateList(states, colors)
    thumbDrawable.setTintList(colorStateList)

    val trackOff = defaultColor
    val trackOn = defaultColor
    val trackColorStateList = ColorStateList(
        states,
        intArrayOf(trackOff, trackOn)
    )
    trackDrawable.setTintList(trackColorStateList)
}

/**
 * Does the same as setSwitchTint, but for SwitchCompat.
 */
fun androidx.appcompat.widget.SwitchCompat.setSwitchCompatTint(
    defaultColor: Int = Color.BLACK,
    activeColor: Int = ActivityThemeUtils.getColorCompat(context, R.color.color_facility_primary)
) {
    val states = arrayOf<IntArray>(
        intArrayOf(-android.R.attr.state_checked), // off
        intArrayOf(android.R.attr.state_checked)   // on
    )

    val colors = intArrayOf(
        defaultColor,   // color when off
        activeColor       // color when on
    )
    val colorStateList = ColorStateList(states, colors)
    thumbDrawable.setTintList(colorStateList)

    val trackOff = defaultColor
    val trackOn = defaultColor
    val trackColorStateList = ColorStateList(
        states,
        intArrayOf(trackOff, trackOn)
    )
    trackDrawable.setTintList(trackColorStateList)
}

/**
 * Unlike the two functions above, the track also changes with the check state: backgroundColor
 * when off and activeBackgroundColor when on.
 */
fun androidx.appcompat.widget.SwitchCompat.setSwitchCompatTintWithBackground(
    inactiveColor: Int,
    activeColor: Int,
    backgroundColor: Int,
    activeBackgroundColor: Int,
) {
    val states = arrayOf<IntArray>(
        intArrayOf(-android.R.attr.state_checked), // off
        intArrayOf(android.R.attr.state_checked)   // on
    )

    val colors = intArrayOf(
        inactiveColor,
        activeColor
    )
    val colorStateList = ColorStateList(states, colors)
    thumbDrawable.setTintList(colorStateList)

    val trackOff = backgroundColor
    val trackOn = activeBackgroundColor
    val trackColorStateList = ColorStateList(
        states,
        intArrayOf(trackOff, trackOn)
    )
    trackDrawable.setTintList(trackColorStateList)
}

/**
 * With the PNG default the quality argument has no effect, because PNG is lossless. The whole
 * stream is returned as one array.
 */
fun Bitmap.compressToBytes(format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG, quality: Int = 100): ByteArray {
    val stream = ByteArrayOutputStream()
    compress(format, quality, stream)
    return stream.toByteArray()
}

/**
 * Sets the icon now and again after every edit. Tapping the button clears the field only when it
 * holds text.
 */
fun EditText.bindIconToText(button: ImageView, IdleIcon: Int, activeIcon: Int) {
    updateIconVisibility(button, this, IdleIcon, activeIcon)
    button.setOnClickListener {
        if (!this@bindIconToText.text.isNullOrEmpty()) {
            this@bindIconToText.setText("")
        }
    }

    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Each edit replaces the button's click listener with one that checks s, the Editable this
        // watcher received.
        override fun afterTextChanged(s: Editable?) {
            updateIconVisibility(button, this@bindIconToText, IdleIcon, activeIcon)
            // Clears the field when it holds text
            button.setOnClickListener {
                if (!s.isNullOrEmpty()) {
                    this@bindIconToText.setText("")
                }
            }
        }
    })
}

/**
 * Empty or null text shows IdleIcon; anything else shows activeIcon.
 */
private fun updateIconVisibility(iconButton: ImageView, editText: EditText, IdleIcon: Int, activeIcon: Int) {
    val isTextBlank = editText.text.isNullOrEmpty()
    iconButton.setImageResource(if (isTextBlank) IdleIcon else activeIcon)
}

/**
 * Drawing cache stays enabled after this call. The returned bitmap is the view's own cache, not a
 * copy made here.
 */
fun View.getDrawingCacheBitmap(): Bitmap {
    isDrawingCacheEnabled = true
    buildDrawingCache()
    return this.drawingCache
}

fun RecyclerView.canScrollDown(): Boolean {
    return canScrollVertically(1) // 1 means down
}

/**
 * Each child is looked up by its id and skipped when it is not found.
 */
fun SearchView.tintSearchViewIcons() {
    val secondaryColor = this.context.getSecondaryColor()

    findViewById<EditText>(R.id.search_src_text)?.apply {
        setHintTextColor(secondaryColor)
        setTextColor(secondaryColor)
    }
    findViewById<ImageView>(R.id.search_close_btn)?.apply {
        setColorFilter(secondaryColor)
    }
    findViewById<ImageView>(R.id.search_button)?.apply {
        setColorFilter(secondaryColor)
    }
    findViewById<ImageView>(R.id.search_go_btn)?.apply {
        setColorFilter(secondaryColor)
    }
    findViewById<ImageView>(R.id.search_close_btn)?.apply {
        setColorFilter(secondaryColor)
    }
    findViewById<ImageView>(R.id.search_voice_btn)?.apply {
        setColorFilter(secondaryColor)
    }
    findViewById<ImageView>(R.id.search_mag_icon)?.apply {
        setColorFilter(secondaryColor)
    }
}

/**
 * Starts with the current tab's text, or "" when there is no tab or no text. It updates only on a
 * new selection, not on reselection, and the listener stays attached to the TabLayout.
 */
fun TabLayout.selectedTabTextLiveData(): LiveData<String> {
    val initialText = getTabAt(selectedTabPosition)?.text?.toString().orEmpty()
    val liveData = MutableLiveData(initialText)

    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            liveData.value = tab?.text?.toString().orEmpty()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    })

    return liveData
}

/**
 * When useCurrentValue is false, the LiveData has no value until the first edit. After that, every
 * edit posts the full text, with null mapped to "".
 */
fun EditText.textLiveData(useCurrentValue: Boolean = true): LiveData<String> {
    val liveData = if (useCurrentValue) {
        MutableLiveData(text?.toString().orEmpty())
    } else {
        MutableLiveData<String>()
    }

    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            liveData.value = s?.toString().orEmpty()
        }
    })

    return liveData
}

/**
 * Returns the color for the default state of the text color list.
 */
fun TextView.textColor(): Int {
    return textColors.defaultColor
}

/**
 * With attachToRoot false, the parent only supplies layout parameters and the new view is not
 * added to it.
 */
fun ViewGroup.inflateView(layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * Jumps to the last item without animation, unlike scrollToLastItem. It then asks the layout
 * manager directly for the same last position.
 */
fun RecyclerView.scrollToEndAndRefresh() {
    val itemCount = layoutManager?.itemCount ?: 0
    if (itemCount > 0) {
        scrollToPosition(itemCount - 1)
    }
    layoutManager?.scrollToPosition(layoutManager!!.itemCount - 1)
}

fun View.backgroundColor(value: Int) {
    setBackgroundColor(value)
}

/**
 * Unless a color is passed, the close icon is tinted with the given context's secondary color.
 */
fun ActionBar.setCloseIcon(context: Context, color: Int = context.getSecondaryColor()) {
    setHomeAsUpIndicator(
        ViewUtils.getTintedDrawable(
            context,
            R.drawable.ic_close,
            color
        )
    )
}

/**
 * With no listener the field stays focusable by touch for normal typing. With a listener, a tap
 * goes to the listener and does not bring up the cursor.
 */
fun EditText.setClickListenerAndFocus(listener: View.OnClickListener?) {
    this.isFocusableInTouchMode = listener == null
    setOnClickListener(listener)
}

/**
 * The button tint uses defaultColor when unchecked and activeColor when checked.
 */
fun RadioButton.setRadioTint(
    defaultColor: Int = Color.BLACK,
    activeColor: Int = ActivityThemeUtils.getColorCompat(context, R.color.color_facility_primary)
) {
    val states = arrayOf(
        intArrayOf(-android.R.attr.state_checked), // off
        intArrayOf(android.R.attr.state_checked)   // on
    )

    val colors = intArrayOf(
        defaultColor,   // off
        activeColor       // on
    )

    buttonTintList = ColorStateList(states, colors)
}

/**
 * Main color for background, border and icon; secondary color for text and progress. Returns the
 * same button so calls can be chained.
 */
fun RoundButton.applyDefaultCustomizations(): RoundButton {
    return this.apply {
        setCustomizations(
            RoundButton.newCustomizations()
                .backgroundColor(context.getMainColor())
                .textColor(context.getSecondaryColor())
                .borderColor(context.getMainColor())
                .progressColor(context.getSecondaryColor())
                .iconColor(context.getMainColor())
                .enabled(true)
                .animationStyle(RoundButton.AnimationProgressStyle.DOTS)
        )
    }
}

fun RecyclerView.decoration(value: RecyclerView.ItemDecoration) {
    addItemDecoration(value)
}

/**
 * Turns the field into a picker: touch focus is disabled, and each tap opens the choice popup
 * anchored to the field.
 */
fun <T> EditText.setDropDownSelector(
    choiceList: List<T>,
    transform: ((T) -> String)?,
    selectionListener: ((T) -> Unit)?
) {
    setClickListenerAndFocus {
        showChoicePopup(choiceList, transform, selectionListener, it)
    }
}
