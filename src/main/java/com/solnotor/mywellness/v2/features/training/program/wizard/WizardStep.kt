/*
 * Defines the four wizard questions in page order. Each question has a picture, a question string
 * and a function that picks that question's option labels out of WizardFilters.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.training.model.WizardFilters

/**
 * Picks one step's option labels out of the loaded filters.
 */
typealias StepItems = (WizardFilters) -> List<String>

enum class WizardStep(
    @DrawableRes val image: Int,
    @StringRes val text: Int,
    val items: StepItems,
) {

    FREQUENCY(
        image = R.drawable.wizard_frequency,
        text = R.string.wizard_question_frequency,
        items = { it.frequencies }
    ),
    DURATION(
        image = R.drawable.wizard_duration,
        text = R.string.wizard_question_duration,
        items = { it.durations }
    ),
    LEVEL(
        image = R.drawable.wizard_level,
        text = R.string.wizard_question_level,
        items = { it.levels }
    ),
    GOAL(
        image = R.drawable.wizard_goal,
        text = R.string.wizard_question_goal,
        items = { it.goals }
    );

    companion object {
        /**
         * Maps a page index to a step by declaration order: 0 is FREQUENCY and 3 is GOAL. Any
         * index outside 0..3 throws ArrayIndexOutOfBoundsException.
         */
        fun fromPosition(position: Int) = values()[position]
    }
}
