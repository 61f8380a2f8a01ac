/*
 * A custom FrameLayout that inflates the workout row layout into itself and fills it from a
 * Workout. Both constructors inflate the binding through initView, so bind must come after
 * construction. It then shows the name, a description line and the duration, and reports taps to a
 * listener.
 */
package com.solnotor.mywellness.v2.features.training.program.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.TrainingProgramWorkoutItemBinding
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.training.model.Workout

class TrainingProgramWorkoutItemView : FrameLayout {

    constructor(context: Context) : super(context) {
        initView(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,
            attrs,
            defStyleAttr) {
        initView(context, attrs, defStyleAttr, 0)
    }

    private lateinit var binding: TrainingProgramWorkoutItemBinding
    fun initView(context: Context,
                 attrs: AttributeSet?,
                 defStyleAttr: Int,
                 defStyleRes: Int) {
        // The layout is inflated without a parent and then attached with addView, so the binding
        // exists before bind uses it.
        binding = TrainingProgramWorkoutItemBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }


    private lateinit var workout: Workout
    private lateinit var listener: OnWorkoutClickListener
    fun bind(workout: Workout,
             listener: OnWorkoutClickListener) {
        this.workout = workout
        this.listener = listener
        binding.name.text = workout.name
        // Joins the formatted exercise-count text and the workout details with a middle dot, so
        // count text "X" and details "Y" become "X · Y".
        binding.description.text = String.format("%s \u00b7 %s",
                String.format(context.getString(R.string.format_exe), workout.exerciseCount),
                workout.details)
        binding.duration.text = workout.duration
        // The handler reads the workout field when the tap happens, so after the view is bound
        // again it reports the newest workout. Before bind is called, no handler exists.
        setOnClickListener {
            listener.onWorkoutClick(this.workout)
        }
    }


    interface OnWorkoutClickListener {
        fun onWorkoutClick(workout: Workout)
    }

}
