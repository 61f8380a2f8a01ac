/*
 * Shows suggested training programs that match a wizard selection passed in as JSON, in a list
 * that loads further pages as the user scrolls. onCreate decodes the selection and sets up the
 * header for its target type through applySelection. It then wires the adapter and scroll
 * listener, builds the view model on a repository made from local storage and an API client, and
 * observes the view model's programs and loading values. Programs arrive through onProgramsLoaded,
 * which appends them and sets reachedEnd after a short page. The scroll listener reads reachedEnd
 * and the loading indicator, which applyLoadingState drives, to decide when to call loadMore.
 * createIntent serializes the selection under the same key that onCreate reads.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aspirations.AspirationMapper
import app.home.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations.AspirationMapActivity
import config.Constants
import app.binding.SuggestedProgramsBinding
import app.ui.extensions.ImageLoader
import app.player.PlayerLibraryInfo
import trainingapi.TrainingProgramApiClient
import trainingrepository.TrainingProgramRepository
import app.sport.icon.SportIconMapper
import suggested.ProgramsAdapter
import suggested.SuggestedProgramsViewModel
import utils.ViewUtils
import wizard.WizardSelection

class SuggestedProgramsActivity : BaseActivity() {
    private lateinit var viewModel: SuggestedProgramsViewModel
    private lateinit var binding: SuggestedProgramsBinding
    /**
     * Set once a page with fewer than 10 programs arrives and never cleared in this class, so
     * after that no scroll triggers another load.
     */
    private var reachedEnd = false

    /**
     * Mirrors the loading indicator, which applyLoadingState sets from the view model's loading
     * value, so it also serves as the "a load is in flight" check in the scroll listener.
     */
    private val isRefreshing
        get() = binding.layoutWizardLoading.isRefreshing

    private fun initToolbar() {
        applyToolbarDefaults()
        setupToolbarDefaultTint(binding.toolbar, true, true, true)
    }

    private fun applyLoadingState(loading: Boolean) {
        binding.layoutWizardLoading.isRefreshing = loading
    }

    /**
     * Used by the Sports branch and the fallback branch. A null title leaves the toolbar title
     * untouched, but the app bar is still collapsed and locked either way.
     */
    private fun applyProgramTitle(title: String?) {
        title?.let {
            binding.toolbar.title = it
            supportActionBar?.title = it
        }

        // when we get here, we're not in wellness
        binding.layoutAppBar.setExpanded(false, false)
        // Only null is ruled out here: the cast expects the app bar to sit directly in a
        // CoordinatorLayout. A drag callback that always returns false stops the user from
        // dragging the collapsed bar open again.
        if (binding.layoutAppBar.layoutParams != null) {
            (binding.layoutAppBar.layoutParams as CoordinatorLayout.LayoutParams).behavior =
                AppBarLayout.Behavior().apply {
                    setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                        override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
                    })
                }
        }
        // With nested scrolling off, scrolls inside these containers are not passed up to the
        // coordinator, so the app bar stays collapsed.
        binding.layoutWizardLoading.setNestedScrollingEnabled(false)
        binding.layoutContainerBody.setNestedScrollingEnabled(false)
        binding.nestedScrollView.setNestedScrollingEnabled(false)
    }

    /**
     * Each emission is appended to what the adapter already holds. With pages of 10, 10 and 7, the
     * third sets reachedEnd. With exactly 20 programs, reachedEnd is set only when a page of 0
     * arrives.
     */
    private fun onProgramsLoaded(adapter: ProgramsAdapter, programs: List<TrainingProgram>) {
        adapter.items.addAll(programs)
        adapter.notifyDataSetChanged()

        // The empty message depends on the total item count, not on the page just received, so an
        // empty last page after earlier results keeps it hidden.
        if (adapter.items.isEmpty()) {
            ViewUtils.show(binding.textNoPrograms)
        } else {
            ViewUtils.hide(binding.textNoPrograms)
        }

        if (programs.size < 10) {
            reachedEnd = true
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // The cast holds because onCreate installs a LinearLayoutManager on this list.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastItemPosition = layoutManager.findLastVisibleItemPosition()
            val visibleItems = layoutManager.itemCount
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            // Loads the next page only when no load is running, the last page was full, and at
            // least one full page (10 items) is shown. firstVisibleItem >= 0 rules out
            // RecyclerView.NO_POSITION (-1) before layout. The check fires once the last item is
            // visible: with 10 items, the last visible position must be 9.
            if (!isRefreshing && !reachedEnd && (lastItemPosition + 1) >= visibleItems && firstVisibleItem >= 0 && visibleItems >= 10) {
                viewModel.loadMore()
            }
        }
    }

    /**
     * Order matters: the binding must be inflated before any view is touched, and the selection
     * must be decoded before both applySelection and the view model use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SuggestedProgramsBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        val bundle = intent.extras
        val json = bundle?.getString(BUNDLE_WIZARD_SELECTION)
        // With no selection extra, the activity bails out before the view model is created, so
        // nothing below runs.
        if (json == null) {
            showErrorAndFinish()
            return
        }
        // Gson throws on malformed JSON, so the extra must be what createIntent wrote.
        val selection: WizardSelection = Gson().fromJson(json, WizardSelection::class.java)

        // disable pull to refresh
        binding.layoutWizardLoading.setEnabled(false)

        initToolbar()

        applySelection(selection)

        // Tapping a program opens its detail screen for the program id and the facility id held in
        // Constants.
        val adapter = ProgramsAdapter(ArrayList()) { program ->
            TrainingProgramActivity.start(this, program.id, Constants.SELECTED_FACILITY_ID)
        }
        binding.recyclerPrograms.layoutManager = LinearLayoutManager(this)
        binding.recyclerPrograms.adapter = adapter
        binding.recyclerPrograms.addOnScrollListener(scrollListener)
        binding.recyclerPrograms.isNestedScrollingEnabled = false

        // ViewModelProvider keeps the same view model across configuration changes, while
        // initialize is called on every onCreate with a freshly built repository and the decoded
        // selection.
        viewModel = ViewModelProvider(this).get(SuggestedProgramsViewModel::class.java)
            .apply {
                initialize(
                    TrainingProgramRepository(
                        TrainingProgramStorage(this@SuggestedProgramsActivity),
                        TrainingProgramApiClient(
                            this@SuggestedProgramsActivity,
                            PlayerLibraryInfo
                        )
                    ),
                    selection
                )
            }

        // Both observers are bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.programs.observe(this) {
            onProgramsLoaded(adapter, it)
        }
        viewModel.loading.observe(this) {
            applyLoadingState(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow simply closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Chooses the title, header, image and description by target type. The chosen title then
     * drives the collapsing toolbar and the offset listener at the end, whichever branch ran.
     */
    private fun applySelection(selection: WizardSelection) {
        var title: String? = null
        when (selection.targetTypes) {
            UserTrainingTargetTypes.Wellness -> {
                title = selection.sport?.name
                // use wellness specific image and description
                binding.textHeader.text = title
                binding.textHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_xxlarge))
                binding.toolbar.title = ""
                supportActionBar?.title = ""

                selection.sport?.let {
                    // When the sport has no image URL, the header, image and overlay keep the
                    // visibility they have in the layout.
                    SportIconMapper.imageUrl(it)?.let { imageUrl ->
                        ViewUtils.show(binding.textHeader)
                        ViewUtils.show(binding.imageProgram)
                        ViewUtils.show(binding.viewOverlayProgram)
                        ImageLoader.load(binding.imageProgram, imageUrl, R.drawable.placeholder)
                    }
                }

                selection.sport?.let { sport ->
                    val description = SportIconMapper.description(sport)
                    if (!description.isNullOrBlank()) {
                        ViewUtils.show(binding.textDescriptionLabel)
                        ViewUtils.show(binding.layoutDescription)
                        binding.textDescription.text = description
                        // read more expands the description to all of its lines
                        binding.textDescription.post {
                            // Descriptions of 4 lines or fewer need no expansion, so the read-more
                            // control is hidden.
                            if (binding.textDescription.lineCount <= 4) {
                                ViewUtils.hide(binding.textReadMore)
                            } else {
                                binding.textReadMore.setOnClickListener {
                                    // With a single value, ObjectAnimator animates maxLines from
                                    // the view's current value up to the full line count.
                                    val animation = ObjectAnimator.ofInt(
                                        binding.textDescription,
                                        "maxLines",
                                        binding.textDescription.lineCount)
                                    animation.addListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animator: Animator) {
                                            ViewUtils.hide(binding.textReadMore)
                                        }
                                    })
                                    val currentLines = binding.textDescription.lineCount
                                    // The duration scales with the hidden lines: a 12-line
                                    // description gives (12 - 4) * 50 = 400 ms. A non-positive
                                    // result is clamped to 0.
                                    val duration = (currentLines - 4) * 50
                                    animation.duration = (if (duration > 0) duration else 0).toLong()
                                    animation.start()
                                }
                            }
                        }
                    }
                }
            }
            UserTrainingTargetTypes.Sports -> {
                title = selection.sport?.name
                applyProgramTitle(title)
            }
            UserTrainingTargetTypes.Aspirations -> {
                // Unlike Wellness, the toolbar gets the generic action title, and the header shows
                // the aspiration's mapped title.
                title = getString(R.string.get_training_program_action)
                // use aspiration specific image and description
                binding.toolbar.title = title
                supportActionBar?.title = ""

                val aspiration = selection.aspirations
                binding.textHeader.text = aspiration?.let { AspirationMapper.title(it) }
                binding.textHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.textHeader.resources.getDimension(R.dimen.text_size_xxlarge))
                ViewUtils.show(binding.textHeader)
                // If aspirations is null, the drawable receives null colors.
                binding.viewAspirationGradient.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    selection.aspirations?.let { AspirationMapper.gradientColors(it) }
                )
                ViewUtils.show(binding.viewAspirationGradient)

                ViewUtils.show(binding.imageOverlayAspiration)

                ViewUtils.show(binding.textDescriptionLabel)
                ViewUtils.show(binding.layoutDescription)
                binding.textDescription.text = getString(R.string.aspirations_description)
                ViewUtils.show(binding.textDescription)

                // Here read more opens the aspiration map for the selected aspirations instead of
                // expanding the text.
                selection.aspirations?.let { aspirations ->
                    binding.textReadMore.setOnClickListener {
                        startActivity(AspirationMapActivity.createIntent(binding.textReadMore.context, aspirations))
                    }
                    ViewUtils.show(binding.textReadMore)
                }
            }
            else -> {
                title = getString(R.string.get_training_program_action)
                applyProgramTitle(title)
            }
        }
        binding.layoutCollapsingToolbar.title = title
        // A val copy captures the title finally chosen above, so the listener always compares
        // against that value.
        val programTitle = title
        // show the title only while the app bar is fully collapsed
        binding.layoutAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val collapsedAppBarHeight = appBarLayout.totalScrollRange
            // The app bar is fully collapsed when the offset magnitude equals totalScrollRange.
            // For example, with a range of 300 px, an offset of -300 shows the title and any other
            // offset blanks it.
            // The title is set only when it changes: the offset is reported on every layout, and
            // setting a title asks for another layout.
            val shownTitle = if (Math.abs(verticalOffset) - collapsedAppBarHeight == 0) programTitle ?: "" else ""
            // The comparison is on strings because the toolbar title is a CharSequence and may be
            // null; orEmpty makes a null title equal to "".
            if (binding.toolbar.title?.toString().orEmpty() != shownTitle) {
                binding.toolbar.title = shownTitle
                supportActionBar?.title = shownTitle
            }
        })
    }

    companion object {
        /**
         * The same key is written by createIntent and read in onCreate.
         */
        private const val BUNDLE_WIZARD_SELECTION = "extra_wizard_selection"

        /**
         * The selection travels as a JSON string, which onCreate decodes with Gson into
         * WizardSelection.
         */
        fun createIntent(context: Context, selection: WizardSelection): Intent {
            return Intent(context, SuggestedProgramsActivity::class.java)
                .putExtra(BUNDLE_WIZARD_SELECTION, selection.toJson())
        }
    }
}
