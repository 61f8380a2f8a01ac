package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import app.binding.ViewWorkoutPropertyBinding
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import app.ui.util.ViewUtils

class WorkoutPropertyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /* <editor-fold desc="Local variables"> */

    private lateinit var binding: ViewWorkoutPropertyBinding
    /**
     * Each entry is an icon with its label. setTint walks this list, so the list must be filled
     * before setTint is called.
     */
    private val pairs = mutableListOf<Pair<ImageView, MyWellnessTextView>>()

    /* </editor-fold> */

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the root's XML layout_ attributes are dropped. addView
        // then gives it FrameLayout default params.
        binding = ViewWorkoutPropertyBinding.inflate(inflater)

        // Initialize attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WorkoutPropertyView, defStyleAttr, defStyleAttr)

        // Indices are positions within R.styleable.WorkoutPropertyView. The tint defaults
        // to accent_colour, and every chip defaults to visible.
        val tintColor = typedArray.getColor(5, ViewUtils.getColor(this, R.color.accent_colour))
        val showExercises = typedArray.getBoolean(2, true)
        val showCalories = typedArray.getBoolean(0, true)
        val showDuration = typedArray.getBoolean(1, true)
        val showLevel = typedArray.getBoolean(3, true)
        val showMoves = typedArray.getBoolean(4, true)

        // Inside with, the set...Visible calls resolve to this view, not the list. Every pair is
        // added whatever its visibility, so hidden chips are tinted too.
        with(pairs) {
            add(Pair(binding.imgExercisesNumber, binding.txtExercisesNumber))
            setExercisesVisible(showExercises)

            add(Pair(binding.imgCalories, binding.txtCalories))
            setCaloriesVisible(showCalories)

            add(Pair(binding.imgDuration, binding.txtDuration))
            setDurationVisible(showDuration)

            add(Pair(binding.imgLevel, binding.txtLevel))
            setLevelVisible(showLevel)

            add(Pair(binding.imgMoves, binding.txtMoves))
            setMovesVisible(showMoves)

            // This must come after all five adds, or the later chips would stay untinted.
            setTint(tintColor)
        }

        addView(binding.root)

        typedArray.recycle()
    }

    /* <editor-fold desc="Internal set and get"> */

    /**
     * ResID dell'icona da mostrare all'interno della chip.
     *
     * @param iconResource ResID dell'icona da mostrare all'interno della chip
     */
    fun setIconResource(iconResource: Int) {
        // Only the level icon's image is replaced. Other icons keep their layout images.
        binding.imgLevel.setImageResource(iconResource)
    }

    /**
     * Imposta lo stato di visibilità della chip inerente alle calorie
     *
     * @param value True per rendre la chip visibile, false per renderla invisibile
     */
    fun setCaloriesVisible(value: Boolean) {
        binding.boxCalories.isVisible = value
    }

    /**
     * Imposta lo stato di visibilità della chip inerente alla durata
     *
     * @param value True per rendre la chip visibile, false per renderla invisibile
     */
    fun setDurationVisible(value: Boolean) {
        binding.boxDuration.isVisible = value
    }

    /**
     * Imposta lo stato di visibilità della chip inerente agli esercizi
     *
     * @param value True per rendre la chip visibile, false per renderla invisibile
     */
    fun setExercisesVisible(value: Boolean) {
        binding.boxExercisesNumber.isVisible = value
    }

    /**
     * Imposta lo stato di visibilità della chip inerente alla complessità
     *
     * @param value True per rendre la chip visibile, false per renderla invisibile
     */
    fun setLevelVisible(value: Boolean) {
        binding.boxLevel.isVisible = value
    }

    /**
     * Imposta lo stato di visibilità della chip inerente alle mosse
     *
     * @param value True per rendre la chip visibile, false per renderla invisibile
     */
    fun setMovesVisible(value: Boolean) {
        binding.boxMoves.isVisible = value
    }

    /**
     * Imposta il testo inerente al numero di calorie consumate durante l'allenamento
     *
     * @param value Testo da mostrare all'interno della view
     */
    fun setTextCalories(value: String) {
        binding.txtCalories.text = value
        // Empty text hides the box, but non-empty text never shows it again. Call
        // setCaloriesVisible(true) to restore it. The other setText methods follow the same rule.
        if (value.isEmpty())
            binding.boxCalories.visibility = View.GONE
    }

    /**
     * Imposta il testo inerente alla durata dell'allenamento
     *
     * @param value Testo da mostrare all'interno della view
     */
    fun setTextDuration(value: String) {
        binding.txtDuration.text = value
        if (value.isEmpty())
            binding.boxDuration.visibility = View.GONE
    }

    /**
     * Imposta il testo inerente al numero di esercizi eseguiti all'interno dell'allenamento
     *
     * @param value Testo da mostrare all'interno della view
     */
    fun setTextExercisesNumber(value: String) {
        binding.txtExercisesNumber.text = value
        if (value.isEmpty())
            binding.boxExercisesNumber.visibility = View.GONE
    }

    /**
     * Imposta il testo inerente alla complessità dell'allenamento
     *
     * @param value Testo da mostrare all'interno della view
     */
    fun setTextLevel(value: String) {
        binding.txtLevel.text = value
        if (value.isEmpty())
            binding.boxLevel.visibility = View.GONE
    }

    /**
     * Imposta il testo inerente al numero di mosse eseguite all'interno dell'allenamento
     *
     * @param value Testo da mostrare all'interno della view
     */
    fun setTextMoves(value: String) {
        binding.txtMoves.text = value
        if (value.isEmpty())
            binding.boxMoves.visibility = View.GONE
    }

    /**
     * Applica il tint alle view che contraddistinguono le informazioni dell'allenamento.
     * Dovrebbe essere sempre applicato tutti gli item, indipendentemente dalla possibilità di
     * renderli invisibili
     *
     * @param value Colore di tint da applicare
     */
    fun setTint(value: Int) {
        for (item in pairs) {
            // SRC_IN replaces the icon's colours with value and keeps its alpha. Hidden items are
            // tinted too, so they already match when shown later.
            item.first.setColorFilter(value, PorterDuff.Mode.SRC_IN)
            item.second.setTextColor(value)
        }
    }

    /* </editor-fold> */
}
