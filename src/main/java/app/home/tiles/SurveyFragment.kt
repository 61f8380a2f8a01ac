/*
 * Shows a survey tile built from its arguments and, on tap, fetches the user's survey
 * configuration before opening the survey. requestSurvey shows a full-screen loading dialog and
 * runs SurveyConfigLoader through a new TeamPresenter. onSurveyConfigLoaded dismisses the dialog
 * and either starts SurveyActivity with request code 111 or saves the facility id to SurveyStore
 * and shows a toast. When SurveyActivity returns RESULT_OK for that code, fendaVia is refreshed.
 * The presenter is paused and resumed with the fragment and dropped in onDestroy.
 */
package app.home.tiles

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.account.AccountHelper
import app.api.RequestFactory
import app.assessment.AssessmentBuilder
import config.Constants
import app.delegates.viewBinding
import app.home.base.FendaViaFragment
import app.ui.extensions.ImageLoader
import app.loaders.AsyncLoader
import com.solnotor.mywellness.survey.SurveyStore
import app.network.ServiceResult
import app.presenter.JoinResult
import app.presenter.TeamPresenter
import app.network.toBaseAddress
import app.binding.SurveyBinding2
import com.solnotor.mywellness.dialogs.MwLoadingDialogFullscreen
import com.solnotor.mywellness.fijisportclub.R
import app.network.ServiceModel
import com.solnotor.mywellness.sdk.android.core.service.application.input.SurveyInput
import com.solnotor.mywellness.survey.SurveyActivity
import com.solnotor.mywellness.survey.model.SurveyConfig

class SurveyFragment : FendaViaFragment<Void?>() {
    private var binding: SurveyBinding2? by viewBinding()
    private var surveyId: String = ""
    /**
     * Replaced by a new presenter on every tap; only the latest one is paused, resumed and
     * released by the lifecycle methods.
     */
    private var loader: TeamPresenter? = null

    private fun onStartSurveyClicked(v: View) {
        requestSurvey()
    }

    private fun onSurveyConfigLoaded(result: JoinResult<SurveyConfig>) {
        // The result can arrive after the fragment has been detached; returning early keeps
        // requireContext and childFragmentManager from throwing.
        if (!isAdded || activity == null)
            return
        MwLoadingDialogFullscreen.dismissExisting(childFragmentManager)
        if (result.data != null) {
            result.data?.let {
                // SurveyConfigLoader sets result.data before its network calls, so a fetch that
                // fails later still arrives here with a config that has only userId set.
                if (it.isAvailable())
                    startActivityForResult(
                        SurveyActivity.createIntent(requireContext(), result.data),
                        111
                    )
                else {
                    SurveyStore(requireContext()).save(it.facilityId(), Constants.SELECTED_FACILITY_ID)
                    Toast.makeText(requireContext(), R.string.survey_not_available, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun requestSurvey() {
        MwLoadingDialogFullscreen.showCustomFragment(childFragmentManager)
        loader = TeamPresenter(requireActivity())
        loader?.load(SurveyConfigLoader()) { result ->
            onSurveyConfigLoaded(result)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 111 is the request code passed in onSurveyConfigLoaded; any other code or a cancelled
        // survey leaves the tile as it is.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                fendaVia?.onRefresh(requireContext())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SurveyBinding2.inflate(inflater, container, false)
        // Without arguments the layout keeps its own texts and surveyId stays empty.
        arguments?.let {
            binding?.title?.text = it.getString("header", "")
            binding?.tileTitle?.text = it.getString("title", "")
            binding?.tileSubtitle?.text = it.getString("content", "")
            val image = it.getString("image")
            // A missing or whitespace-only image falls back to the placeholder card image.
            if (image != null && image.isNotBlank()) {
                binding?.backgroundImage?.let { view -> ImageLoader.load(view, image) }
            } else {
                binding?.backgroundImage?.let { imageView -> ImageLoader.loadPlaceholder(imageView, R.drawable.place_holder_card_image) }
            }

            surveyId = it.getString("id", "")
        }
        binding?.root?.setOnClickListener {
            onStartSurveyClicked(it)
        }
        if (shouldApplyBottomPadding() && binding != null) {
            applyBottomPadding(binding!!.root)
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        loader = null
    }

    override fun onPause() {
        super.onPause()
        loader?.pause()
    }

    override fun onResume() {
        super.onResume()
        loader?.resume()
    }

    companion object Factory {
        fun newInstance(id: String, header: String, title: String, content: String, image: String): SurveyFragment {
            val fragment = SurveyFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("header", header)
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("image", image)
            fragment.arguments = bundle
            return fragment
        }
    }

    class SurveyConfigLoader : AsyncLoader<SurveyConfig>() {
        override fun load(account: Account, userId: String, context: Context?, result: JoinResult<SurveyConfig>) {
            // Fetched outside the try, so a failure here is not caught by the handler below.
            val token = AccountHelper.getAccessToken(context, account)
            val surveyConfig = SurveyConfig().apply {
                this.userId = userId
            }
            // Published before the requests so the caller gets at least a config with userId when
            // anything below fails.
            result.data = surveyConfig
            try {
                val service = AssessmentBuilder.create(
                    context!!.getString(R.string.assessment_service_address).toBaseAddress()
                ).also {
                    it.appId = "YOUR_APP_ID"
                    it.clientType = "professional"
                    // A null token throws here; the catch below swallows it, leaving the config
                    // without survey fields.
                    it.token = token!!
                }.build()

                // Prescribed api
                val scheduledSurveyResponse = service.getPrescribedSurvey(Constants.SELECTED_FACILITY_ID).execute()
                // execute() is a blocking call, so load must run off the main thread. An
                // unsuccessful response, a null body or a disabled survey leaves only userId set.
                if (scheduledSurveyResponse.isSuccessful) {
                    val survey = scheduledSurveyResponse?.body()?.getData()
                    if (survey != null && survey.isEnabled()) {
                        val surveyInput = SurveyInput()
                            .setFacilityId(Constants.SELECTED_FACILITY_ID)
                            .setUserId(userId)
                        // A second blocking request for the same facility; its nested value
                        // becomes the facility name, or an empty string if the result or either
                        // value is null.
                        val result1: ServiceResult<ServiceModel>? =
                            RequestFactory.getInstance(context).createAppRequest(account).execute(surveyInput)
                        var clubName = result1?.value?.value ?: ""

                        surveyConfig.setFacilityName(clubName)
                        // survey.isEnabled() is always true inside this branch.
                        surveyConfig.setEnabled(survey.isEnabled())
                        surveyConfig.setSurveyId(survey.getSurveyId())
                    }
                }
            } catch (ex: Exception) {
                // Every failure inside the try only prints its stack trace; the partly filled
                // config stays in result.data.
                ex.printStackTrace()
            }
        }
    }
}
