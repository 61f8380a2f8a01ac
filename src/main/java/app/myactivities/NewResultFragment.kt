/*
 * Shows a results screen: a header with the daily moves count and a lifestyle label, a child
 * chart, a child daily activities list, and buttons that open other screens. Each onResume
 * restarts loader 28, whose result fills the header through showMovesPerDay and may schedule a
 * sync, while loadProfile observes profile data from a lazily built repository. refresh() runs
 * when the daily list reports a change; it forces a profile request, restarts the same loader and
 * reloads the chart. Chart period selections pass through onPeriodSelected to the daily list.
 * onCreateView must fill levelLabels before any loader result arrives.
 */
package app.myactivities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import app.activities.ActivityListAdapter
import app.analytics.Analytics
import api.ChallengeApi
import app.binding.ResultFragmentBinding
import app.chart.ChartFragment
import config.Constants
import app.delegates.viewBinding
import app.dialog.ErrorDialogFragment
import app.home.BaseActivity
import app.loader.ResultsLoader
import app.loader.ResultsLoader.ResultsLoadResult
import app.modules.openMeasurements
import app.modules.openMeasures
import app.player.PlayerLibraryInfo
import resource.ResultCallback
import app.sync.ActivitySyncScheduler
import app.repository.UserRepository2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.about.DiscoverActivity
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import com.solnotor.mywellness.v2.features.user.profile.NewProfileActivity
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity
import com.solnotor.mywellness.v2.features.user.results.TotalResultsActivity
import java.util.Date

class NewResultFragment : ErrorDialogFragment(), ChartFragment.ChartFragmentListener,
    MyActivitiesDailyFragment.OnActivitiesChangedListener {
    /**
     * The daily list fragment created in onCreateView, kept under its callback type so chart
     * period changes can reach it; null before the view is created.
     */
    private var activitiesFragment: ActivityListAdapter.ActivitiesCallback? = null

    /**
     * Shared by onResume and refresh, which both restart loader id 28 with these callbacks, so a
     * new load replaces the running one.
     */
    private val loaderCallbacks: LoaderManager.LoaderCallbacks<ResultsLoadResult> =
        object : LoaderManager.LoaderCallbacks<ResultsLoadResult> {
            override fun onLoadFinished(loader: Loader<ResultsLoadResult>, data: ResultsLoadResult) {
                showMovesPerDay(data.movesPerDay)
                // When the loaded result reports no completed sync, a background sync is
                // scheduled; the moves count is still shown first.
                if (!data.hasSynced) {
                    ActivitySyncScheduler.schedule(context)
                }
            }

            override fun onCreateLoader(id: Int, args: Bundle?): Loader<ResultsLoadResult> {
                return ResultsLoader(activity)
            }

            override fun onLoaderReset(loader: Loader<ResultsLoadResult>) {}
        }
    /**
     * Nullable view binding, so every safe call below does nothing while no view exists.
     */
    private var binding: ResultFragmentBinding? by viewBinding()
    /**
     * Four labels filled in onCreateView and indexed 0 to 3 by showMovesPerDay; while the array is
     * still empty, any index would throw.
     */
    private var levelLabels: Array<String?> = arrayOf()
    /**
     * Built on the first loadProfile call and reused afterwards; while it is null,
     * startActivitiesFlow skips the facility check and starts nothing.
     */
    private var viewModel: UserRepository2? = null

    /**
     * Picks a label by lower bounds: 620 moves is not below 500 but is below 750, so index 1.
     * Exactly 1000 reaches index 3, and a negative count falls into index 0.
     */
    private fun showMovesPerDay(movesPerDay: Int) {
        binding?.header?.textMovergy?.text = movesPerDay.toString()
        // Lifestyle label by daily moves: light, moderate, normal, very active
        val f = movesPerDay.toFloat()
        if (f < 500f) {
            binding?.header?.lifeStyleLabel?.text = levelLabels[0]
        } else if (f < 750f) {
            binding?.header?.lifeStyleLabel?.text = levelLabels[1]
        } else if (f < 1000f) {
            binding?.header?.lifeStyleLabel?.text = levelLabels[2]
        } else {
            binding?.header?.lifeStyleLabel?.text = levelLabels[3]
        }
    }

    /**
     * Returns early when the fragment has no context, for example when it is not attached.
     * Otherwise the repository receives the application context. forceRequest is passed through to
     * loadUserProfile, and each call registers a new ProfileObserver tied to this fragment's
     * lifecycle.
     */
    private fun loadProfile(forceRequest: Boolean) {
        var context: Context? = context
        if (context != null) {
            context = context.applicationContext
        }
        if (context == null) {
            return
        }
        if (viewModel == null) {
            viewModel = UserRepository2(
                context,
                UserStorage(context),
                ChallengeApi(context, PlayerLibraryInfo)
            )
        }
        val profileData = viewModel?.loadUserProfile(forceRequest)
        profileData?.observe(this, ProfileObserver(context, this))
    }

    private fun onTotalResultsClick(v: View) {
        openTotalResults()
    }

    private fun onNewProfileClick(v: View) {
        openNewProfile()
    }

    private fun onMeasureClick(v: View) {
        openMeasure()
    }

    private fun onRecordsClick(v: View) {
        openRecords()
    }

    /**
     * Opens the info screen with fixed title, message and image resources plus the literal
     * "Movergy" text.
     */
    private fun onDiscoverClick(v: View) {
        val context: Context = requireContext()
        startActivity(
            DiscoverActivity.createIntent(
                context,
                R.string.discover_movergy_title,
                R.string.discover_movergy_message,
                R.drawable.movergy_about,
                "Movergy"
            )
        )
    }

    /**
     * With a selected facility, first asks the repository whether it belongs to the workspace. If
     * true, it opens the activities screen for a result. If false, it calls
     * Constants.selectFacility with an empty string. With no selected facility, it opens the
     * screen directly. The result returns in onActivityResult under REQUEST_ACTIVITIES.
     */
    private fun startActivitiesFlow() {
        if (Constants.hasSelectedFacility()) {
            val liveData = viewModel?.checkFacility(Constants.SELECTED_FACILITY_ID)
            liveData?.observe(viewLifecycleOwner, object : ResultCallback<Boolean>() {
                override fun onSuccess(facilityInWorkspace: Boolean) {
                    if (facilityInWorkspace) {
                        val context: Context = requireContext()
                        startActivityForResult(
                            ActivitiesActivity.newIntent(context),
                            REQUEST_ACTIVITIES
                        )
                    } else {
                        Constants.selectFacility(this@NewResultFragment.activity as BaseActivity?, "")
                    }
                }
            })
        } else {
            val context: Context = requireContext()
            startActivityForResult(ActivitiesActivity.newIntent(context), REQUEST_ACTIVITIES)
        }
    }

    /**
     * Bottom sheet with two options; each handler acts and then dismisses the sheet. An option
     * view missing from the layout gets no listener.
     */
    private fun showAddActivityDialog() {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.dialog_add_activity)

        dialog.findViewById<LinearLayout>(R.id.layoutActivity)?.setOnClickListener({ v: View? ->
            onAddActivityClicked(
                dialog,
                v!!
            )
        })
        dialog.findViewById<LinearLayout>(R.id.layoutMeasure)?.setOnClickListener({ v: View? ->
            onMeasureOptionClicked(
                dialog,
                v!!
            )
        })

        dialog.setCancelable(true)
        dialog.show()
    }

    private fun onAddActivityClicked(sheet: BottomSheetDialog, v: View) {
        startActivitiesFlow()
        sheet.dismiss()
    }

    private fun onMeasureOptionClicked(sheet: BottomSheetDialog, v: View) {
        // The analytics event is logged before the measurements screen opens; when the fragment
        // has no activity, only the event is logged.
        Analytics.getInstance().logEvent("tappedOnAddMeasure")
        activity?.let { it.openMeasurements() }
        sheet.dismiss()
    }

    fun openNewProfile() {
        activity?.let { startActivity(NewProfileActivity.createIntent(it)) }
    }

    /**
     * The profile request is forced, unlike onResume. The chart is found by the tag given in
     * onCreateView; a missing chart or one of another type is skipped.
     */
    override fun refresh() {
        loadProfile(true)
        LoaderManager.getInstance(this).restartLoader(
            28,
            Bundle(),
            loaderCallbacks
        )
        val chartFragment =
            childFragmentManager.findFragmentByTag("ResultsChartFragment") as? ChartFragment
        chartFragment?.reloadData()
    }

    /** A result changed in the daily logbook (e.g. deleted): the header and chart load again. */
    override fun onActivitiesChanged() = refresh()

    fun openTotalResults() {
        activity?.let { startActivity(TotalResultsActivity.newIntent(it)) }
    }

    /**
     * Ignored while the fragment is not added, so the range reaches the daily list only when the
     * fragment is attached.
     */
    override fun onPeriodSelected(sport: Int, mode: Int, from: Long, until: Long) {
        if (isAdded()) {
            activitiesFragment?.onRangeChanged(sport, mode, from, until)
        }
    }

    /**
     * Acts only on RESULT_OK from the activities screen started with REQUEST_ACTIVITIES. It shows
     * a top banner for 2500 ms whose share action receives the returned intent, which may be null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ACTIVITIES && resultCode == Activity.RESULT_OK) {
            val builder: Flashbar.Builder = Flashbar.Builder(requireActivity())
                .setTitle(R.string.add_activity_success)
                .setPositiveAction(R.string.common_share)
                .setIcon(R.drawable.ic_check_circle)
                .enableCloseButton()
                .setGravity(Flashbar.Gravity.TOP)
                .setDuration(2500L)
                .setActionListener(ShareActionListener(data, this))
            val bar: Flashbar = builder.build()
            bar.show()
        }
    }

    /**
     * The daily list starts with the same start and end time, the current moment, and is
     * registered as this fragment's change listener. The chart starts with newInstance(0, 0). Both
     * are placed under the tags that refresh and the fragment manager look up later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ResultFragmentBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)

        val date: Date = Date()
        val activitiesFragment =
            MyActivitiesDailyFragment.newInstance(0, date.getTime(), date.getTime())
        activitiesFragment.setListener(this)

        childFragmentManager.beginTransaction()
            .replace(
                R.id.chart_container,
                ChartFragment.newInstance(0, 0),
                "ResultsChartFragment"
            )
            .replace(
                R.id.activities_container,
                activitiesFragment,
                "MyActivitiesDailyFragment"
            )
            .commit()

        this.activitiesFragment = activitiesFragment
        // Order matches the thresholds in showMovesPerDay: light, moderate, normal, very active.
        levelLabels = arrayOf(
            getString(R.string.userprofile_active_light),
            getString(R.string.userprofile_active_moderate),
            getString(R.string.userprofile_active_normal),
            getString(R.string.userprofile_active_very)
        )

        return binding?.getRoot()
    }

    override fun onResume() {
        super.onResume()
        // A load restarts on every resume, so returning from another screen updates the moves
        // header.
        LoaderManager.getInstance(this).restartLoader(
            28,
            Bundle(),
            loaderCallbacks
        )
        // Not forced here; refresh is the path that forces a profile request.
        loadProfile(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar add icon opens the bottom sheet; the Int passed to the lambda is ignored.
        binding?.toolbar?.addIconResource(
            R.drawable.ic_add_circle,
            R.id.action_add_activities,
            { _: Int ->
                showAddActivityDialog()
            }
        )
        // Each header control forwards to a method that also serves as a public entry point; v!!
        // relies on click callbacks passing the clicked view.
        binding?.header?.buttonTotalResults?.setOnClickListener { v: View? ->
            onTotalResultsClick(
                v!!
            )
        }
        binding?.header?.profileDataContainer?.setOnClickListener { v: View? ->
            onNewProfileClick(
                v!!
            )
        }
        binding?.header?.buttonBodyMeasurements?.setOnClickListener { v: View? ->
            onMeasureClick(
                v!!
            )
        }
        binding?.header?.buttonPersonalRecords?.setOnClickListener { v: View? ->
            onRecordsClick(
                v!!
            )
        }
        binding?.header?.layoutMovergy?.setOnClickListener { v: View? ->
            onDiscoverClick(
                v!!
            )
        }

        // Only custom builds recolor the header: the background and moves text take the main
        // colour, while icons and the other texts take the accent colour. Nothing changes if the
        // fragment has no activity.
        if (Constants.isCustomApp) {
            val activity = activity
            if (activity != null) {
                val colorPrimary: Int = ContextCompat.getColor(activity, R.color.main_colour)
                val colorAccent: Int = ContextCompat.getColor(activity, R.color.accent_colour)

                binding?.header?.getRoot()?.setBackgroundColor(colorPrimary)

                binding?.header?.moveLabel?.setColorFilter(colorAccent)
                binding?.header?.textMovergy?.setTextColor(colorPrimary)
                binding?.header?.profileMovesDay?.setTextColor(colorAccent)
                binding?.header?.imageInfo?.setColorFilter(colorAccent)

                binding?.header?.profileLifestyleTitle?.setTextColor(colorAccent)
                binding?.header?.lifeStyleLabel?.setTextColor(colorAccent)

                binding?.header?.imageTotalResults?.setColorFilter(colorAccent)
                binding?.header?.titleTotalResults?.setTextColor(colorAccent)

                binding?.header?.imageBodyMeasurements?.setColorFilter(colorAccent)
                binding?.header?.titleBodyMeasurements?.setTextColor(colorAccent)

                binding?.header?.imagePersonalRecords?.setColorFilter(colorAccent)
                binding?.header?.titlePersonalRecords?.setTextColor(colorAccent)
            }
        }
    }

    fun openMeasure() {
        Analytics.getInstance().logEvent("tappedOnMeasure")
        activity?.let { it.openMeasures() }
    }

    /**
     * Passes the value of getPath() under the "args_path" extra to the records screen.
     */
    fun openRecords() {
        val intent: Intent = Intent(getContext(), RecordsActivity::class.java)
            .putExtra(
                "args_path",
                getPath()
            )
        startActivity(intent)
    }

    companion object {
        /**
         * Request code shared by startActivitiesFlow and onActivityResult; both must use the same
         * value.
         */
        protected const val REQUEST_ACTIVITIES: Int = 30
    }
}
