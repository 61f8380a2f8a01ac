/*
 * Hosts one body-composition reading. newInstance packs height, age and gender into the arguments,
 * and each onResume reads them back to start a scale measurement with this fragment as listener,
 * while onPause stops it. Live weights reveal and fill the weight row, and the finished reading is
 * wrapped in a BodyMeasurement for whatever listener setStateListener installed. The binding may
 * be null, so each view update goes through a nullable access.
 */
package com.solnotor.mywellness.v2.features.bodycomposition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.BodyCompositionScanBinding
import app.delegates.viewBinding
import app.measurement.BodyMeasurement
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.sdk.btlescale.BleScaleManager
import extensions.hide
import extensions.show
import java.util.Locale

/**
 * Waits for the member on the body-composition scale, started with their height, age and gender: the weight shows as
 * it comes and the finished reading goes to the state listener.
 */
class BodyCompositionScanFragment : Fragment(), BleScaleManager.Listener {

    companion object {
        private const val KEY_HEIGHT = "height"
        private const val KEY_AGE = "age"
        private const val KEY_GENDER = "gender"

        /**
         * Arguments survive re-creation, so the scan parameters outlive a configuration change;
         * gender is kept as a string and only "M" counts as male later.
         */
        fun newInstance(height: Double, age: Int, gender: String) = BodyCompositionScanFragment().apply {
            arguments = Bundle().apply {
                putDouble(KEY_HEIGHT, height)
                putInt(KEY_AGE, age)
                putString(KEY_GENDER, gender)
            }
        }
    }

    private var binding by viewBinding<BodyCompositionScanBinding>()
    /**
     * Null until setStateListener is called; a reading that finishes before then is dropped.
     */
    private var stateListener: ((BodyMeasurement) -> Unit)? = null

    fun setStateListener(listener: (BodyMeasurement) -> Unit) {
        stateListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BodyCompositionScanBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.txtTitle?.setText(R.string.body_composition_scan_title)
        binding?.txtDescription?.setText(R.string.body_composition_scan_description)
        // Hidden until the first weight arrives in onWeightChanged.
        binding?.llWeightContainer?.hide()
    }

    override fun onResume() {
        super.onResume()
        val args = requireArguments()
        // Started on every resume and stopped on every pause, so the scale is listened to only
        // while the screen is in front; any gender other than "M" is passed as not male.
        BleScaleManager.getInstance().startMeasurement(requireContext(), args.getDouble(KEY_HEIGHT), args.getInt(KEY_AGE),
            args.getString(KEY_GENDER) == "M", this)
    }

    override fun onPause() {
        super.onPause()
        BleScaleManager.getInstance().stopMeasurement()
    }

    override fun onWeightChanged(weight: Double) {
        binding?.llWeightContainer?.show()
        binding?.txtWeightValue?.text = String.format(Locale.getDefault(), "%.1f", weight)
        // The unit is fixed; the value has one decimal in the device locale, e.g. 72.46 shows as
        // 72.5 (or 72,5).
        binding?.txtWeightUm?.text = "Kg"
    }

    override fun onMeasurementCompleted(weight: Double, bmi: Double, fatMassPercentage: Double, skeletalMuscleMassPercentage: Double, bmr: Double) {
        stateListener?.invoke(BodyMeasurement(weight, bmi, fatMassPercentage, skeletalMuscleMassPercentage, bmr))
    }
}
