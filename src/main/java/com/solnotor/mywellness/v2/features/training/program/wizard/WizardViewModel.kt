/*
 * Loads the wizard's filters and aspirations through TrainingProgramRepository and publishes them
 * together as one WizardData, along with loading and error LiveData for the screen. initialize has
 * to run first, since it sets the repository and starts both requests. The merged result also
 * copies the aspirations into filterState, which the activity passes on to the suggestion screens.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.aspirations.model.Aspirations
import com.solnotor.mywellness.sdk.android.training.model.Filters
import config.Constants
import extensions.combineLiveData
import filters.WizardFilterState
import trainingrepository.TrainingProgramRepository

/**
 * Manage the state of the program wizard
 */
class WizardViewModel : ViewModel() {

    private lateinit var repository: TrainingProgramRepository

    // Data
    val wizardData = MediatorLiveData<WizardData>()

    // Loading
    val loading = MutableLiveData<Boolean>()

    // Error
    val errors = MutableLiveData<Pair<Boolean, String?>>()

    val filterState = WizardFilterState()

    fun initialize(context: Context, trainingProgramRepository: TrainingProgramRepository) {
        this.repository = trainingProgramRepository

        // The facility URL comes from a string resource, and the facility id comes from
        // Constants.SELECTED_FACILITY_ID.
        val filtersRequest = trainingProgramRepository.fetchFilters(
            context.getString(R.string.mywellness_facility_url),
            Constants.SELECTED_FACILITY_ID
        )
        val aspirationsRequest = trainingProgramRepository.getAspirations()

        combineLiveData(
            wizardData,
            filtersRequest,
            aspirationsRequest,
            {},
            successCallback = { filters, aspirations ->
                loading.value = false
                filterState.aspirations = aspirations
                WizardData(filters, aspirations)
            },
            errorsCallback = { _, error ->
                errors.value = error
            },
            loadingCallback = {
                if (it) {
                    // loading is set true only here and set false only in the success callback, so
                    // an error leaves it unchanged.
                    loading.value = true
                }
            }
        )

    }

    /**
     * Both fields default to null.
     */
    data class WizardData(
        val filters: Filters? = null,
        val aspirations: Aspirations? = null
    )
}
