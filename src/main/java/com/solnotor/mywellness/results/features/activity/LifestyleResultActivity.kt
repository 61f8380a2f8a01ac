/*
 * Shows the result of one lifestyle activity. The launcher packs the activity's id and date, and
 * onCreate loads the user's summary and that activity together. On success, the activity's name,
 * image, date and physical properties are bound into the layout using the user's measurement
 * system. The fetched activity is kept in a field that bindActivity reads, so onSuccess must store
 * it before binding. showLoading and showContent switch between the loading view and the content
 * container.
 */
package com.solnotor.mywellness.results.features.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import resource.ResultCallback
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.results.features.activity.shared.widget.PhysicalPropertyItemView
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import app.results.binding.ActivityLifestyleResultBinding
import app.delegates.AppBarColorListener
import app.ui.extensions.ImageLoader
import app.ui.extensions.getMainColor
import formatting.DateTextFormatter
import app.livedata.combineWith
import app.home.BaseActivity
import utils.DateFormatter
import app.ui.util.ViewUtils
import app.delegates.BaseViewModel
import java.util.Date

class LifestyleResultActivity : BaseActivity() {

    companion object Launcher {


        /**
         * Creates an intent to open the LifestyleResultActivity.
         * @param context Current Context
         * @param id String of lifestyle activity id.
         * @param date Activity date
         * @return An intent with given parameters extras.
         */
        fun createIntent(context: Context, id: String, date: Date): Intent {
            // The date travels as epoch milliseconds under "date" and is rebuilt into a Date in
            // onCreate, so both keys must match what onCreate reads.
            return Intent(context, LifestyleResultActivity::class.java)
                    .putExtra("id", id)
                    .putExtra("date", date.time)

        }
    }


    private lateinit var binding: ActivityLifestyleResultBinding
    /**
     * Created lazily on first access, so its first use in onCreate ties it to this activity's
     * ViewModel store.
     */
    private val viewModel: BaseViewModel by lazy { ViewModelProvider(this).get(BaseViewModel::class.java) }

    /**
     * Set only by a successful fetch; while it is null, bindActivity has nothing to show and only
     * hides the loading state.
     */
    private var activity: Activity? = null
    private var appBarBehavior: AppBarColorListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLifestyleResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarDefaultTint(binding.toolbar, true, true, true)

        supportActionBar?.title = ""
        binding.collapsingToolbar.title = ""

        // Recolours the toolbar and the title description as the app bar collapses or expands; it
        // gets offsets only after it is added to the app bar on the next line.
        appBarBehavior = AppBarColorListener(this, getMainColor(), extraText = listOf(binding.textTitleDescription), toolbar = binding.toolbar)
        binding.appBar.addOnOffsetChangedListener(appBarBehavior)


        // Without an id there is nothing to fetch, so the screen stops at hiding the loading state
        // and nothing is observed.
        val mActivityId = intent?.extras?.getString("id")
        if (mActivityId == null) {
            hideLoading()
            return
        }

        val date = intent?.extras?.getLong("date")
        if (date == null) {
            hideLoading()
            return
        }
        val mActivityDate = Date(date)

        // Both requests are joined by combineWith into one observed pair of profile and activity,
        // so binding runs only once the callback delivers that pair.
        val task1 = viewModel.getSummary(this)
        val task2 = viewModel.fetchLifestyleActivity(this, mActivityId, DateFormatter.toIntDate(mActivityDate))
        task1.combineWith(task2).observe(this, object : ResultCallback<Pair<UserProfile, Activity>>() {
            override fun onError(data: Pair<UserProfile, Activity>?, message: String) {
                hideLoading()
            }

            override fun onFetchComplete() {
                showContent()
            }

            override fun onSuccess(data: Pair<UserProfile, Activity>) {
                activity = data.second
                // A profile with no measurement system falls back to metric units for the property
                // rows.
                bindActivity(data.first.measureSystem ?: MeasurementSystemTypes.Metric)
            }
        })

    }

    private fun bindActivity(measurementSystemTypes: MeasurementSystemTypes) {

        // Copied into a local val so the nullable property can be smart-cast for the rest of the
        // method.
        val activity = activity
        if (activity == null) {
            hideLoading()
            return
        } else {
            showLoading()
            supportActionBar?.title = activity.name
            binding.textTitleDescription.setText(activity.name)

            // An empty URL skips image loading entirely and leaves the image view as laid out.
            if (activity.imageUrl.isNotEmpty()) {
                ImageLoader.load(binding.imageClass, activity.imageUrl, LifestyleResultImageCallback(this, binding.imageClass))
            }

            // Fills the date_at format string with the formatted day and the time of day, both
            // taken from the activity's own date.
            binding.dateText.text = String.format(getString(R.string.date_at), DateTextFormatter.formatDate(this, activity.date), DateTextFormatter.formatTime(activity.date.time))

            for (measurement in activity.physicalProperties) {
                val measurementView = PhysicalPropertyItemView(this)
                measurementView.bindProperty(measurement, measurementSystemTypes)
                // -1 and -2 are the MATCH_PARENT width and WRAP_CONTENT height of
                // ViewGroup.LayoutParams; rows are only appended, so each call adds one row per
                // property after any rows already there.
                binding.physicalPropertyLayout.addView(measurementView, -1, -2)
            }
        }
    }

    /**
     * Hides the content container and shows the loading view; showContent below does the reverse.
     */
    override fun showLoading() {
        ViewUtils.hide(binding.container)
        ViewUtils.show(binding.loadingView)
    }

    private fun showContent() {
        ViewUtils.show(binding.container)
        ViewUtils.hide(binding.loadingView)
    }

}
