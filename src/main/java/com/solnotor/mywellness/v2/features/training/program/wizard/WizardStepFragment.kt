/*
 * A fragment for one wizard page. It shows a WizardStep's image and question and builds a column
 * of option buttons. In onCreate it resolves the step from its arguments and takes the
 * activity-scoped WizardViewModel. onCreateView then observes the view model's wizard data,
 * loading flag and errors for the view's lifetime. Tapping an option updates the shared filter
 * state, tells the host activity the step is finished and moves the selected styling to that
 * button. The host activity must implement OnStepInteraction, otherwise onAttach throws.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.WizardFragmentBinding
import app.delegates.viewBinding
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.training.model.WizardFilters
import extensions.dimenPx
import filters.AspirationFilter
import styling.applyMyWellnessStyle
import common.Pair2

class WizardStepFragment : Fragment() {

    companion object {
        /**
         * Stores the page index under "section_position", which onCreate reads back.
         */
        fun newInstance(sectionNumber: Int): WizardStepFragment = WizardStepFragment().apply {
            arguments = Bundle().apply { putInt("section_position", sectionNumber) }
        }
    }

    private var binding: WizardFragmentBinding? by viewBinding()

    private lateinit var step: WizardStep

    private lateinit var viewModel: WizardViewModel

    private var interactionListener: OnStepInteraction? = null

    /**
     * The one button currently drawn as selected. styleButton records it and selectButton swaps
     * it.
     */
    private var selectedButton: RoundButton? = null


    /**
     * Adds one full-width button with a top margin. Its starting style comes from whether
     * filterState already holds this option, step and position.
     */
    private fun addOptionButton(view: View, option: WizardFilters, buttonText: String, position: Int) {
        val fiveDP: Int = view.dimenPx(R.dimen.element_spacing_xlarge)
        binding?.layoutButtonsContainer?.let { buttonsContainer ->
            val button = RoundButton(view.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, fiveDP, 0, 0)
                }
                text = buttonText
                // Removes any text transformation, such as all-caps, so the label shows as
                // written.
                transformationMethod = null
                val selected = viewModel.filterState.isSelected(option, step, position)
                styleButton(this, selected)
                applyMyWellnessStyle(MyWellnessStyle.StyleValue.StandardBold)
                // On tap, passes the option to filterState's select and then deselect, in that
                // order. It then notifies the host and restyles the buttons.
                setOnClickListener {
                    viewModel.let {
                        it.filterState.select(option, step, position)
                        it.filterState.deselect(option, step, position)
                    }
                    interactionListener?.onStepFinished()
                    selectButton(this)
                }
            }
            buttonsContainer.addView(button)
        }
    }

    /**
     * Builds a row of line, "or" label and line. With weightSum 2, each line gets weight 1 and the
     * label weight 0, so the two lines split the width left over after the label.
     */
    private fun addOrSeparator(view: View) {
        val fiveDP: Int = view.dimenPx(R.dimen.element_spacing_xlarge)
        binding?.layoutButtonsContainer?.let { buttonsContainer ->
            val weightSum = 2f
            val layout = LinearLayout(view.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(fiveDP, fiveDP, fiveDP, 0)
                }
                this.weightSum = weightSum
                orientation = LinearLayout.HORIZONTAL
            }
            val separatorColor = ContextCompat.getColor(layout.context, R.color.action_colour)
            addDividerLine(layout, weightSum, separatorColor)
            addOrLabel(layout, separatorColor, fiveDP)
            addDividerLine(layout, weightSum, separatorColor)
            buttonsContainer.addView(layout)
        }
    }

    private fun addDividerLine(layout: LinearLayout, weightSum: Float, separatorColor: Int) {
        View(layout.context).apply {
            // Width 0 lets the weight set the width, and the height is the 1dp dimension.
            layoutParams = LinearLayout.LayoutParams(0, resources.getDimensionPixelSize(R.dimen.element_spacing_1dp), weightSum / 2).apply {
                gravity = Gravity.CENTER
            }
            setBackgroundColor(separatorColor)
            layout.addView(this)
        }
    }

    private fun addOrLabel(layout: LinearLayout, separatorColor: Int, fiveDP: Int) {
        MyWellnessTextView(layout.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0f
            ).apply {
                gravity = Gravity.CENTER
                setMargins(fiveDP, 0, fiveDP, 0)
            }
            text = getString(R.string.common_or)
            setTextColor(separatorColor)
            applyMyWellnessStyle(MyWellnessStyle.StyleValue.StandardBold)
            layout.addView(this)
        }
    }

    private fun onOptionsChanged(data: WizardViewModel.WizardData?) {
        binding?.root?.let { populateOptions(it, data) }
    }

    private fun onLoadingChanged(loading: Boolean?) {
        // Mirrors the loading flag onto the swipe-refresh spinner.
        binding?.root?.let { setLoading(it, loading!!) }
    }

    /**
     * Error emissions are pairs. Only those whose first value is true produce a toast, and a null
     * message falls back to the common error text.
     */
    private fun onErrorChanged(error: Pair2<Boolean, String?>) {
        if (error.first) {
            binding?.root?.let { showError(it, error.second) }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun setLoading(view: View, loading: Boolean) {
        binding?.layoutSwipeRefresh?.isRefreshing = loading
    }

    /**
     * A selected button gets an accent fill with main-colour text, and an unselected one is
     * transparent with accent text. Pressed colours swap these. Both keep a 1dp accent stroke.
     * Styling a button as selected also records it in selectedButton, which marks a preselected
     * option while the buttons are built.
     */
    private fun styleButton(button: RoundButton, selected: Boolean) {
        val accentColor = ContextCompat.getColor(button.context, R.color.accent_colour)
        val mainColour = ContextCompat.getColor(button.context, R.color.main_colour)
        if (selected) {
            selectedButton = button
        }
        button.customizations = RoundButton.customizationBuilder()
            .textColor(if (selected) mainColour else accentColor)
            .pressedTextColor(if (selected) accentColor else mainColour)
            .backgroundColor(if (selected) accentColor else Color.TRANSPARENT)
            .pressedBackgroundColor(if (!selected) accentColor else Color.TRANSPARENT)
            .strokeColor(accentColor)
            .pressedStrokeColor(accentColor)
            .strokeWidth(button.resources.getDimensionPixelSize(R.dimen.element_spacing_1dp))
    }

    /**
     * The previous button is reverted before the new one is styled. Tapping the same button twice
     * therefore reverts it and then reselects it, so it ends up selected.
     */
    private fun selectButton(button: RoundButton?) {
        selectedButton?.let { styleButton(it, false) }
        selectedButton = button
        button?.let { styleButton(it, true) }
    }

    private fun showError(view: View, message: String?) {
        Toast.makeText(view.context, message ?: getString(R.string.common_error), Toast.LENGTH_SHORT).show()
    }

    /**
     * Does nothing when the data or its filters are null. Otherwise it appends one button per
     * label of the current step, in list order.
     */
    private fun populateOptions(view: View, data: WizardViewModel.WizardData?) {
        if (data == null) return
        val options = data.filters
        options?.let {
            step.items.invoke(it).forEachIndexed { index, text ->
                // On the goal step the third option comes after an "or" separator, and only when the aspirations allow it
                if (step == WizardStep.GOAL && index == 2) {
                    val aspirations = data.aspirations
                    if (aspirations != null && AspirationFilter.isEligible(aspirations)) {
                        addOrSeparator(view)
                    } else {
                        // Because forEachIndexed is inline, this return leaves populateOptions
                        // itself. With goals A, B, C, D and ineligible or null aspirations, only A
                        // and B get buttons.
                        return
                    }
                }
                addOptionButton(view, it, text, index)
            }
        }
    }

    interface OnStepInteraction {
        fun onStepFinished()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is the only source of the listener, and it is cleared again in
        // onDetach.
        interactionListener = context as? OnStepInteraction ?: throw RuntimeException("$context must implement OnStepInteraction")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to 0, which is the FREQUENCY step.
        val stepIndex = arguments?.getInt("section_position") ?: 0
        step = WizardStep.fromPosition(stepIndex)
        // The activity scope means every step fragment shares one view model and its filter state.
        viewModel = ViewModelProvider(requireActivity()).get(WizardViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WizardFragmentBinding.inflate(inflater, container, false)

        binding?.imageBackground?.setBackgroundResource(step.image)
        binding?.textQuestion?.text = getString(step.text)

        viewModel.let {
            // Observing with viewLifecycleOwner stops updates when the view is destroyed. A
            // recreated view receives the latest value again.
            it.wizardData.observe(viewLifecycleOwner) { data -> onOptionsChanged(data) }
            it.loading.observe(viewLifecycleOwner) { loading -> onLoadingChanged(loading) }
            it.errors.observe(viewLifecycleOwner) { error -> onErrorChanged(error) }
        }

        // Pull-to-refresh is disabled, so the layout only serves as the loading spinner.
        binding?.layoutSwipeRefresh?.isEnabled = false

        return binding?.root
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference to the host activity once the fragment is detached.
        interactionListener = null
    }
}
