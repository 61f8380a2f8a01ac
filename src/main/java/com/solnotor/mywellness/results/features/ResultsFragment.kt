/*
 * Builds the results screen: it inflates the view binding, colours the toolbar, links taps to the
 * add-activity dialog, the discover pages and the records screen, and embeds the history and
 * measures child fragments. The activity-scoped HistoryViewModel feeds LiveData to the header
 * gauge, the indicators, the trend chart and the challenge card. A result that returns with
 * request code 30 and RESULT_OK refreshes the model. It then shows a flashbar, and the flashbar's
 * share action passes the returned extras to a bottom sheet. The viewModel must be set in
 * onViewCreated before showDialog or onActivityResult use it.
 */
package com.solnotor.mywellness.results.features

import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.results.binding.ResultsBinding
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.about.DiscoverActivity
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity
import dates.DateFormatter
import app.delegates.viewBinding
import app.dialog2.AddActivityDialog
import app.ui.extensions.addToolbarMenuItem
import app.ui.extensions.getMainColor
import app.ui.extensions.getSecondaryColor
import extensions.onActionPerformed
import app.ui.extensions.setHeaderListener
import formatting.set
import app.history.HistoryFragment
import history.HistoryViewModel
import app.history.MeasuresFragment
import app.home.BaseActivity
import app.ui.extensions.ImageLoader
import app.modules.BaseFragment
import app.share.ShareActivityBottomSheet

class ResultsFragment : BaseFragment() {
    /**
     * Assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: HistoryViewModel

    /**
     * Every access below uses safe calls, so a null binding skips the UI update instead of
     * throwing.
     */
    private var binding: ResultsBinding? by viewBinding()

    private fun showDialog() {
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        val context = (activity as BaseActivity)
        val isMeasureEnabled = viewModel.isMeasureEnabled()
        AddActivityDialog(context, isMeasureEnabled).show()
    }

    private fun openMovergyDiscover() {
        Analytics.getInstance().logEvent("viewMovergyMeaning")
        // Skips the launch when the fragment is detached, which makes the requireContext call
        // inside safe to reach.
        context?.apply {
            startActivity(DiscoverActivity.IntentFactory.createIntent(requireContext(),
                    R.string.discover_movergy_title, R.string.discover_movergy_message,
                    R.drawable.img_discover_movergy, "Movergy"))
        }
    }

    private fun openMovesDiscover() {
        Analytics.getInstance().logEvent("viewMovesMeaning")
        context?.apply {
            startActivity(DiscoverActivity.IntentFactory.createIntent(requireContext(),
                    R.string.discover_moves_title, R.string.discover_moves_message,
                    R.drawable.img_discover_moves, "Moves"))
        }
    }

    private fun showShareActivityFragment(extras: Bundle) {
        // The bottom sheet is built from the same extras that came back with the activity result.
        ShareActivityBottomSheet.createFromBundle(extras)
                .show(parentFragmentManager, "ShareActivityFragment")
    }

    private fun showFlashbar(extras: Bundle) {
        // Shows a top-aligned banner for 2500 ms, and its positive action opens the share sheet
        // with those extras.
        Flashbar.Builder(requireActivity())
                .setTitle(R.string.add_activity_success)
                .setPositiveAction(R.string.common_share)
                .setIcon(R.drawable.ic_check_circle)
                .setGravity(Flashbar.Gravity.TOP)
                .setDuration(2500L)
                .onActionPerformed { showShareActivityFragment(extras) }
                .build()
                .prepare()
                .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, and cancelled results, are ignored after the super call. If the
        // returned Intent or its extras are null, the model still refreshes but no flashbar
        // appears.
        if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
            data?.extras?.apply { showFlashbar(this) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ResultsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mainColor = requireContext().getMainColor()
        val secondaryColor = requireContext().getSecondaryColor()

        binding?.collapsingToolbar?.setBackgroundColor(mainColor)
        binding?.toolbarTitle?.setTextColor(secondaryColor)

        binding?.toolbar?.let {
            it.addToolbarMenuItem(R.drawable.ic_add_circle, color = secondaryColor) {
                showDialog()
            }
        }

        binding?.textMovesInfo?.setOnClickListener { openMovesDiscover() }
        binding?.textMovergyInfo?.setOnClickListener { openMovergyDiscover() }

        binding?.sectionRecord?.setHeaderListener {
            startActivity(RecordsActivity.createIntent(requireContext()))
        }

        // replace rather than add keeps a single history and a single measures fragment in their
        // containers when the view is recreated. The child manager ties their lifecycle to this
        // fragment.
        childFragmentManager.beginTransaction()
                .replace(com.solnotor.mywellness.fijisportclub.results.R.id.sectionHistoryFragment, HistoryFragment())
                .replace(com.solnotor.mywellness.fijisportclub.results.R.id.sectionMeasuresFragment, MeasuresFragment())
                .commit()

        // Scoping to the activity keeps this instance across view recreation, so the observers
        // below re-attach to the same data.
        viewModel = ViewModelProvider(requireActivity()).get(HistoryViewModel::class.java)

        binding?.loadingView?.setOnRefreshListener { viewModel.refresh() }

        // first is the gauge maximum and the displayed value, and second is the progress. For
        // example, (1000, 620) fills the gauge to 62 %.
        viewModel.getHeader().observe(viewLifecycleOwner) {
            binding?.viewHeader?.max = it.first
            binding?.textMovergyValue?.set(it.first)
            binding?.viewHeader?.progress = it.second

            // The thresholds are checked in order on second. 499 gives light, 620 gives moderate,
            // 999 gives normal, and 1000 or more gives very.
            binding?.textLifestyle?.text = when {
                it.second < 500 -> {
                    getString(R.string.userprofile_active_light)
                }
                it.second < 750 -> {
                    getString(R.string.userprofile_active_moderate)
                }
                it.second < 1000 -> {
                    getString(R.string.userprofile_active_normal)
                }
                else -> {
                    getString(R.string.userprofile_active_very)
                }
            }
            binding?.textLifestyle?.visibility = View.VISIBLE
        }

        viewModel.getCalories().observe(viewLifecycleOwner) {
            binding?.viewIndicators?.setCalories(it)
        }

        viewModel.getMinutes().observe(viewLifecycleOwner) {
            binding?.viewIndicators?.setMinutes(it)
        }

        viewModel.getIsRefreshing().observe(viewLifecycleOwner) {
            binding?.loadingView?.isRefreshing = it
        }

        viewModel.getMovergy().observe(viewLifecycleOwner) {
            binding?.chartTrend?.setMovergy(it)
        }

        viewModel.getMoves().observe(viewLifecycleOwner) {
            binding?.chartTrend?.setMoves(it)
        }

        viewModel.getChallenge().observe(viewLifecycleOwner) {
            // A null challenge changes nothing, so the section and card keep whatever visibility
            // they already had.
            it?.apply {
                binding?.sectionRecord?.visibility = View.VISIBLE
                binding?.viewRecordId?.layoutRecord?.visibility = View.VISIBLE

                // A blank URL skips loading, and the image keeps its previous content.
                if (pictureUrl.isNotBlank()) {
                    binding?.viewRecordId?.imageRecord?.let { image ->
                        ImageLoader.load(image, pictureUrl)
                    }
                }

                // The title joins headline and subline with a single space, even if one of them is
                // empty.
                binding?.viewRecordId?.textRecordTitle?.text = "$headline $subline"
                binding?.viewRecordId?.textRecordSubtitle?.text = DateFormatter.format(`when`, requireContext())
                binding?.viewRecordId?.textRecordDescription?.text = description
            }
        }
    }
}
