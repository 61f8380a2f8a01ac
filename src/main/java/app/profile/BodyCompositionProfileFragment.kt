/*
 * Collects a user's height and birth date when the loaded profile lacks them, saves them, and
 * hands the refreshed profile to a listener. The view loads the profile and shows only the missing
 * fields, wiring each one to a bottom picker. Picker callbacks write into the in-memory profile,
 * set a per-field flag and re-check whether continue may be pressed. On continue, one request is
 * sent per edited field. Once every sent request succeeds, the profile is reloaded and passed to
 * profileUpdatedListener.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.BodyCompositionCompleteProfileBinding
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.common.model.MeasurementValue
import com.solnotor.mywellness.sdk.android.common.model.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.user.profile.NewProfileActivity
import app.delegates.ViewBindingDelegates
import utils.ViewUtils
import resource.ResultCallback
import picker.BottomDialog
import picker.BottomPickerDialog
import picker.DatePickerBottomDialog
import units.UnitConverter
import app.delegates.BaseViewModel
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

class BodyCompositionProfileFragment : Fragment() {

    /**
     * Every access uses safe calls, so callbacks that arrive while the binding is null simply do
     * nothing.
     */
    private var binding: BodyCompositionCompleteProfileBinding? by ViewBindingDelegates.viewBinding(this)
    /**
     * The ViewModel is scoped to this fragment through ViewModelProvider(this).
     */
    private val viewModel: BaseViewModel by lazy {
        ViewModelProvider(this).get(BaseViewModel::class.java)
    }

    /**
     * Null until the first successful load; the pickers change this object in place, and it is
     * what gets saved.
     */
    private var profile: UserProfile? = null
    /**
     * Both flags record that the user picked a value here; saveChanges sends only the requests
     * whose flag is set.
     */
    private var heightSet: Boolean = false
    private var birthdateSet: Boolean = false

    /**
     * Called with the reloaded profile after all sent updates succeed.
     */
    var profileUpdatedListener: ((UserProfile?) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BodyCompositionCompleteProfileBinding.inflate(
            inflater, container, false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadProfile()
        binding?.continueButton?.setOnClickListener {
            saveChanges()
        }
    }

    /**
     * On error the spinner is hidden and bindProfile never runs, so profile stays null and no
     * field is wired.
     */
    private fun loadProfile() {
        viewModel.getUserProfile(requireContext())
            .observe(viewLifecycleOwner, object : ResultCallback<UserProfile>() {
                override fun onLoading() {
                    binding?.loadingView?.let { ViewUtils.visible(it) }
                }

                override fun onError(data: UserProfile?, message: String) {
                    binding?.loadingView?.let { ViewUtils.gone(it) }
                }

                override fun onSuccess(data: UserProfile) {
                    binding?.loadingView?.let { ViewUtils.gone(it) }
                    profile = data
                    bindProfile(data)
                }
            })
    }

    private fun bindProfile(userProfile: UserProfile) {
        // The input is wired only when height is null, so the value passed below is always null
        // here and the pickers start from their 175 cm default.
        if (userProfile.height == null) {
            binding?.heightInput?.let {
                setupHeightEditText(
                    it,
                    userProfile.height?.value,
                    userProfile.measurementSystem == MeasurementSystemTypes.Metric
                )
            }
        } else {
            // Fields that already have a value are hidden rather than edited.
            binding?.heightLayout?.visibility = View.GONE
        }

        if (userProfile.birthDate == null) {
            binding?.birthDateInput?.setOnClickListener { view -> showBirthdatePicker(view) }
        } else {
            binding?.birthDateLayout?.visibility = View.GONE
        }

        updateSaveButton()
    }

    private fun showBirthdatePicker(view: View) {
        val editText: MyWellnessEditText = view as MyWellnessEditText
        setupBirthdatePicker(view as EditText, object : NewProfileActivity.DateSetListener {
            override fun onDateSet(date: Date, textView: TextView) {
                // Picking the same date again leaves birthdateSet and the button untouched.
                if (profile?.birthDate != date) {
                    birthdateSet = true
                    profile?.birthDate = date
                    // The icon is swapped to show that the field is now filled.
                    binding?.birthDateInput?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.icon_birthdate
                        ), null, null, null
                    )
                    updateSaveButton()
                }
            }
        }, profile?.birthDate?.let { Calendar.getInstance().apply { time = it } })
    }

    private fun saveChanges() {

        // A field that was not edited counts as already finished. If only height changed, its
        // success calls finishSync(true, true). If both changed, the lambdas share these locals,
        // so the first success sees one false and the second sees both true. With neither flag
        // set, nothing is sent and the listener is not called.
        var isHeightSetFinished = !heightSet
        var isBirthDateSetFinished = !birthdateSet

        if (heightSet) {
            if (profile?.height != null) {
                // updateHeight needs a height object; HeightPickerCallback creates one before the
                // flag can be set.
                viewModel.updateHeight(requireContext(), profile!!.height!!).observe(viewLifecycleOwner, { resource ->
                    when (resource.status) {
                        Status.LOADING -> binding?.loadingView?.let { ViewUtils.visible(it) }
                        // After an error, finishSync never runs for this save, so the listener is
                        // not called.
                        Status.ERROR -> binding?.loadingView?.let { ViewUtils.gone(it) }
                        Status.SUCCESS -> {
                            isHeightSetFinished = true
                            finishSync(isHeightSetFinished, isBirthDateSetFinished)
                        }
                        else -> {}
                    }
                })
            }
        }

        if (birthdateSet) {
            if (profile != null && profile!!.birthDate != null) {
                // The birth date is saved by sending the whole profile.
                viewModel.updateProfile(requireContext(), profile!!)
                    .observe(viewLifecycleOwner, { resource ->
                        when (resource.status) {
                            Status.LOADING -> binding?.loadingView?.let { ViewUtils.visible(it) }
                            Status.ERROR -> binding?.loadingView?.let { ViewUtils.gone(it) }
                            Status.SUCCESS -> {
                                isBirthDateSetFinished = true
                                finishSync(isHeightSetFinished, isBirthDateSetFinished)
                            }
                            else -> {}
                        }
                    })
            }
        }
    }

    private fun finishSync(heighSyncFinished: Boolean, birthDateSyncFinished: Boolean) {
        if (heighSyncFinished && birthDateSyncFinished) {
            // Runs only once every sent request has reported success.
            viewModel.getUserProfile(requireContext()).observe(viewLifecycleOwner, { resource ->
                when (resource.status) {
                    Status.LOADING -> binding?.loadingView?.let { ViewUtils.visible(it) }
                    Status.ERROR -> binding?.loadingView?.let { ViewUtils.gone(it) }
                    Status.SUCCESS -> {
                        binding?.loadingView?.let { ViewUtils.gone(it) }
                        val measurementValue = resource.data?.height
                        // The locally chosen height value is copied into the reloaded profile
                        // before it is reported. Nothing is copied if the reloaded profile has no
                        // height.
                        measurementValue?.value = profile?.height?.value
                        profileUpdatedListener?.invoke(resource.data)
                    }
                    else -> {}
                }
            })
        }
    }

    /**
     * Adapts the date picker's result to a DateSetListener and drops the date once the field has
     * been collected.
     */
    private class BirthdatePickerCallback constructor(
        dateSetListener: NewProfileActivity.DateSetListener,
        editText: EditText
    ) :
        ResultCallback<Date>() {
        /**
         * The field is held weakly so the open dialog does not keep it alive. Once it is
         * cleared, a picked date is dropped.
         */
        private val editText: WeakReference<EditText>
        /**
         * The listener is held strongly, unlike the field.
         */
        private val dateSetListener: NewProfileActivity.DateSetListener
        override fun onSuccess(selectedDate: Date) {
            val editText: EditText? = editText.get()
            if (editText != null) {
                val dateListener: NewProfileActivity.DateSetListener? = dateSetListener
                dateListener?.onDateSet(selectedDate, editText as TextView)
            }
        }

        override fun onLoading() {
            // do nothing
        }

        override fun onError(data: Date?, message: String) {
            // do nothing
        }

        /**
         * Assigns the two fields, which are declared without initializers.
         */
        init {
            this.editText = WeakReference(editText)
            this.dateSetListener = dateSetListener
        }
    }

    fun setupBirthdatePicker(
        editText: EditText, dateSetListener: NewProfileActivity.DateSetListener,
        startDate: Calendar?
    ) {
        // Despite its name, this is moved back 16 years. It is both the latest selectable date and
        // the default start when no birth date exists.
        val now = Calendar.getInstance()
        now.add(Calendar.YEAR, -16)

        val hundredAndTwentyYearsAgo = Calendar.getInstance()
        hundredAndTwentyYearsAgo.add(Calendar.YEAR, -120)
        // Moves the earliest bound to the first day of that year. For a current year Y, the range
        // runs from the first day of Y-120 to today's date in Y-16.
        hundredAndTwentyYearsAgo[Calendar.DAY_OF_YEAR] = 1

        DatePickerBottomDialog(
            editText.context,
            BirthdatePickerCallback(dateSetListener, editText),
            startDate ?: now,
            hundredAndTwentyYearsAgo,
            now
        ).withTitle(getString(R.string.auth_birthday_placeholder)).show()
    }

    /**
     * Both the fragment and the field are held weakly; if the fragment is gone, a picked height is
     * ignored.
     */
    private class HeightPickerCallback constructor(
        fragment: BodyCompositionProfileFragment,
        editText: EditText
    ) :
        ResultCallback<BottomDialog.Result?>() {

        private val editText: WeakReference<EditText>
        private val fragment: WeakReference<BodyCompositionProfileFragment>

        init {
            this.fragment = WeakReference(fragment)
            this.editText = WeakReference(editText)
        }

        override fun onSuccess(data: BottomDialog.Result?) {
            // The wheels' numbers: centimetres, or feet then inches. The profile has no height yet, so it gets one to set.
            val numbers = data?.values.orEmpty().mapNotNull { it.toDoubleOrNull() }
            fragment.get()?.run {
                profile?.height = profile?.height ?: MeasurementValue().setUnit(MeasurementUnitTypes.Cm)
                // getOrNull yields null when fewer numbers arrive, and setHeight then changes
                // nothing.
                setHeight(editText.get() as EditText, profile, numbers.getOrNull(0), numbers.getOrNull(1), true)
            }
        }

        override fun onLoading() {
            // do nothing
        }

        override fun onError(data: BottomDialog.Result?, message: String) {
            // do nothing
        }
    }

    /**
     * This is the only place heightSet becomes true, so a height counts as set only after a picker
     * result reaches here.
     */
    private fun setHeightText(editText: EditText, text: String) {
        editText.setText(text)
        heightSet = true
        binding?.heightInput?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(requireContext(), R.drawable.icon_height), null, null, null
        )
        updateSaveButton()
    }

    private fun setupHeightEditText(editText: EditText, height: Double?, isMetric: Boolean?) {
        // The metric wheel spans 60 to 255 and starts at the stored height truncated to an int, or
        // 175.
        val heightDialogSectionsMetric = arrayListOf(
            PickerSection(60, 255, "", height?.toInt() ?: 175, false),
            PickerSection(MeasurementUnitTypes.Cm.toString())
        )
        val centimetersValue = height ?: 175.0
        val inches = UnitConverter.convert(MeasurementUnitTypes.Cm, MeasurementUnitTypes.Inches, centimetersValue)
        // 12 inches to a foot
        val heightDialogSectionsAmerican = arrayListOf(
            PickerSection(2, 8, "", (inches / 12).toInt(), false),
            PickerSection(MeasurementUnitTypes.Feet.toString()),
            PickerSection(0, 11, "", (inches % 12).toInt(), false),
            PickerSection(MeasurementUnitTypes.Inches.toString())
        )
        editText.run {
            isClickable = true
            // Not focusable, so a tap opens the picker instead of text editing.
            isFocusable = false
            setOnClickListener {
                BottomPickerDialog(
                    requireContext(),
                    if (isMetric == false) heightDialogSectionsAmerican else heightDialogSectionsMetric,
                    HeightPickerCallback(this@BodyCompositionProfileFragment, editText)
                ).show()
            }
        }
    }

    private fun updateSaveButton() {
        // Continue is enabled only when both height and birth date are present; otherwise it is
        // dimmed to half opacity.
        val enabled = profile?.height != null && profile?.birthDate != null
        binding?.continueButton?.isEnabled = enabled
        binding?.continueButton?.alpha = if(enabled) 1f else 0.5f
    }

    fun setHeight(
        heightTextView: EditText,
        userModel: UserProfile?,
        value: Double?,
        inchesValue: Double?,
        userChanged: Boolean
    ) {
        // A null profile or measurement system falls into the feet-and-inches branch.
        when (userModel?.measurementSystem) {
            // CENTIMETERS
            MeasurementSystemTypes.Metric -> {
                if (value != null) {
                    val cm = value
                    if (userChanged) {
                        // With userChanged false, only the text is updated and the profile keeps
                        // its value.
                        userModel?.height?.value = cm
                    }
                    setHeightText(
                        heightTextView,
                        cm.toInt().toString() + " " + MeasurementUnitTypes.Cm.toString()
                    )
                }
            }
            // FEET AND INCHES
            else -> {
                if (value != null && inchesValue != null) {
                    val feet = value
                    val inches = inchesValue
                    // Feet and inches are each converted to centimetres and added, so the profile
                    // height is stored in centimetres in either system.
                    val totalHeight = UnitConverter.convert(MeasurementUnitTypes.Feet, MeasurementUnitTypes.Cm, feet) +
                            UnitConverter.convert(MeasurementUnitTypes.Inches, MeasurementUnitTypes.Cm, inches)
                    if (userChanged) {
                        userModel?.height?.value = totalHeight
                    }
                    // The label keeps the picked feet and inches, truncated to ints, rather than
                    // the converted total.
                    setHeightText(
                        heightTextView,
                        feet.toInt().toString() + " " + MeasurementUnitTypes.Feet.toString()
                                + " " +
                                inches.toInt().toString() + " " + MeasurementUnitTypes.Inches.toString()
                    )
                }
            }

        }
    }

}
