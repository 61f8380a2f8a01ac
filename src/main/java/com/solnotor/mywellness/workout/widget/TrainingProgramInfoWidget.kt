package com.solnotor.mywellness.workout.widget

import android.content.Context
import android.widget.TextView
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import workout.ui.ExerciseModel

/** The programme's row at the top of its exercise list: name and detail. */
class TrainingProgramInfoWidget(context: Context) : TextView(context) {
    private var listener: ExerciseModel? = null

    fun setTrainingProgram(program: TrainingProgram?) {
        text = listOfNotNull(program?.name, program?.detail).joinToString("\n")
    }

    fun setOnTrainingProgramInfoListener(listener: ExerciseModel?) {
        this.listener = listener
    }
}
