/*
 * Shows the computed body composition values for one measurement, and on creation either saves it
 * at once or asks the user first. The descriptor id and the measurement arrive as fragment
 * arguments, with the measurement packed into a nested Bundle by BodyMeasurementBundle. When every
 * value is set, the measurement is saved. Otherwise MissingDataDialogFragment offers retake or
 * save, while loadMeasurement shows the partial results. Save and load both feed the same
 * statusObserver, whose success branch rebuilds the list, and resultListener tells the host what
 * back should do.
 */
package com.solnotor.mywellness.v2.features.bodycomposition

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BodyCompositionDetailsBinding
import config.Constants
import resource.Resource
import app.delegates.viewBinding
import app.measurement.BodyMeasurement
import app.modules.openBiometric
import app.modules.openMeasures
import app.profile.BodyCompositionAdapter
import app.profile.BodyCompositionViewModel
import app.profile.BodyMeasurementBundle
import app.profile.MeasureClickListener
import extensions.hide
import extensions.show
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.biometrics.model.Biometric
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.common.model.MeasurementUnitTypes

class BodyCompositionDetailsFragment : Fragment(), MeasureClickListener {


    companion object {

        private const val KEY_MEASURE_DESCRIPTOR_ID = "measureDescriptorId"
        private const val KEY_BODY_MEASUREMENT_BUNDLE = "bodyMeasurementBundle"

        fun newInstance(measureDescriptorId: String, bodyMeasurement: BodyMeasurement) =
            BodyCompositionDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_MEASURE_DESCRIPTOR_ID, measureDescriptorId)
                    putBundle(KEY_BODY_MEASUREMENT_BUNDLE, BodyMeasurementBundle.toBundle(bodyMeasurement))
                }
            }
    }

    private var binding by viewBinding<BodyCompositionDetailsBinding>()
    private lateinit var bodyCompositionViewModel: BodyCompositionViewModel
    /**
     * Receives true when a save starts and false when the user picks retake.
     */
    var resultListener: ((retrieve: Boolean) -> Unit)? = null

    /**
     * Kept in a field so that save and load results share one handler; each emission toggles the
     * loading view and, on success, refreshes the list.
     */
    private val statusObserver = Observer<Resource<List<Triple<Biometric, Double, MeasurementUnitTypes>>>> {
        handleStatus(it)
    }

    private fun handleStatus(resource: Resource<List<Triple<Biometric, Double, MeasurementUnitTypes>>>) {
        when (resource.status) {
            Status.LOADING -> binding?.loadingView?.show()
            Status.SUCCESS -> {
                binding?.loadingView?.hide()
                // A success with null data renders an empty list.
                showBodyMeasurements(resource.data ?: emptyList())
            }
            Status.ERROR -> {
                binding?.loadingView?.hide()
            }
            else -> {}
        }
    }

    private fun hideKeyboard(view: View) {
        // Takes a View so it can be passed as a method reference to setOnClickListener; it opens
        // measures through the host activity.
        this.activity?.openMeasures()
    }


    private fun saveMeasurement(measureDescriptorId: String, bodyMeasurement: BodyMeasurement) {
        // Reported before the save is started, so the host already finishes on back while the save
        // is in progress.
        resultListener?.invoke(true)
        bodyCompositionViewModel
            .save(requireContext(), bodyMeasurement, measureDescriptorId)
            .observe(viewLifecycleOwner, statusObserver)
    }

    private fun loadMeasurement(measureDescriptorId: String, bodyMeasurement: BodyMeasurement) {
        bodyCompositionViewModel
            .load(requireContext(), bodyMeasurement, measureDescriptorId)
            .observe(viewLifecycleOwner, statusObserver)
    }

    private fun showBodyMeasurements(bodyMeasurementDataList: List<Triple<Biometric, Double, MeasurementUnitTypes>>) {
        // Each UserWeight entry is inserted at both index 0 and 1, and the rest keep their order:
        // for example, [Fat, Weight, Water] becomes [Fat], then [Weight, Weight, Fat], then
        // [Weight, Weight, Fat, Water].
        val list = mutableListOf<Triple<Biometric, Double, MeasurementUnitTypes>>()
        for(q in bodyMeasurementDataList) {
            if(q.first.type == BiometricTypes.UserWeight) {
                list.add(0, q)
                list.add(1, q)
            } else {
                list.add(q)
            }
        }
        // A new adapter and layout manager are set on every successful result, replacing the
        // earlier rows.
        binding?.recyclerView?.adapter = BodyCompositionAdapter(list, this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onBiometricSelected(biometric: Biometric) {
        activity?.openBiometric(biometric.biometricDescriptorId, biometric.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to this fragment, so the view model lives as long as the fragment, not as long as
        // the activity.
        bodyCompositionViewModel = ViewModelProvider(this).get(BodyCompositionViewModel::class.java)
        binding = BodyCompositionDetailsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Phones get the brand colours on the button; tablets keep the styling from the layout.
        if (!Constants.isTablet) {
            binding?.btnShowPassport?.setBackgroundResource(R.color.main_colour)
            binding?.btnShowPassport?.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent_colour))
        }

        binding?.btnShowPassport?.setOnClickListener(::hideKeyboard)

        val measureDescriptorId = arguments?.getString(KEY_MEASURE_DESCRIPTOR_ID)
        val bodyMeasurement = arguments?.getBundle(KEY_BODY_MEASUREMENT_BUNDLE)?.let { BodyMeasurementBundle.fromBundle(it) }

        // If either argument is missing, nothing is loaded or saved and the list stays empty.
        if (measureDescriptorId != null && bodyMeasurement != null) {
            if (BodyMeasurementBundle.hasAllDataSet(bodyMeasurement)) {
                Log.d("BodyC", "bodyMeasurement.hasAllDataSet() TRUE")
                saveMeasurement(measureDescriptorId, bodyMeasurement)
            } else {
                Log.d("BodyC", "bodyMeasurement.hasAllDataSet() FALSE")
                // The first lambda is retake: it reports false so the host's back handling leaves
                // this screen instead of finishing, then triggers back. The second lambda saves
                // the measurement as it is.
                MissingDataDialogFragment.show(parentFragmentManager, {
                    resultListener?.invoke(false)
                    requireActivity().onBackPressed()
                }, {
                    saveMeasurement(measureDescriptorId, bodyMeasurement)
                })
                // Show the partial results while the user decides
                loadMeasurement(measureDescriptorId, bodyMeasurement)
            }
        }
    }
}
