/*
 * Shows a horizontal strip of measure cards and rebuilds it whenever the view model's biometric
 * flag changes or a "biometricChanges" event arrives on the event bus. onViewCreated sets up the
 * header click, the recycler layout, spacing and adapter, then registers both triggers and loads
 * once. Each trigger goes through observeMeasures, which picks the measures to display and diffs
 * them into the adapter. The adapter must exist before any measures result arrives, because the
 * success callback reads measuresAdapter.items. The bus registration made in onViewCreated is
 * removed in onDestroyView.
 */
package app.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics
import app.delegates.viewBinding
import events.EventBus
import app.events.LocalChanges
import app.modules.BaseFragment
import app.modules.openBiometric
import app.modules.openMeasures
import resource.ResultCallback
import app.results.adapter.MeasuresAdapter
import app.results.binding.MeasuresBinding
import app.results.data.MeasuresRepository
import app.results.model.Measure
import app.ui.decoration.SpacingItemDecoration
import app.ui.extensions.setHeaderListener
import app.utils.dimenInt
import app.utils.dispatchDiff
import app.utils.dpToPx
import app.utils.hide
import app.utils.show
import com.solnotor.mywellness.fijisportclub.R

class MeasuresFragment : BaseFragment(com.solnotor.mywellness.fijisportclub.results.R.layout.fragment_measures) {

    /**
     * Holds the inflated layout; every access below is null-safe, so calls made while no view
     * exists do nothing.
     */
    private var binding: MeasuresBinding? by viewBinding()
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[MeasuresViewModel::class.java]
    }
    /**
     * Assigned only inside the binding let block in onViewCreated; it must be set before any
     * measures result arrives, or reading it there throws.
     */
    private lateinit var measuresAdapter: MeasuresAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MeasuresBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(MeasuresFragment::class.java, "biometricChanges")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData replays its current value once the view lifecycle is active, so a set flag also
        // triggers a load here.
        viewModel.biometric.observe(viewLifecycleOwner, this::onBiometricChanged)

        binding?.sectionMeasuresHeader?.setHeaderListener {
            activity?.openMeasures()
        }

        // The same spacing is used between items and, through setEdgeSpacing(true), at the list
        // edges.
        val elementSpacing = dimenInt(R.dimen.element_spacing)
        binding?.measuresRecycler?.layoutManager = LinearLayoutManager(
            /* context = */ context,
            /* orientation = */ LinearLayoutManager.HORIZONTAL,
            /* reverseLayout = */ false
        )
        binding?.measuresRecycler?.addItemDecoration(
            SpacingItemDecoration(
                elementSpacing,
                true,
                false
            ).apply { setEdgeSpacing(true) }
        )

        binding?.measuresRecycler?.let { recycler ->
            measuresAdapter = MeasuresAdapter(
                arrayListOf<Measure>(),
                { viewModel.isVisible(it) },
                { false },
                { measure ->
                    Analytics.getInstance().logEvent("resultMeasureDetail", mapOf("type" to measure.type))
                    // Logs the tap with the measure type before opening the detail screen for that
                    // measure's id and type.
                    activity?.openBiometric(measure.id, measure.type)
                },
                view.dpToPx(162),
                arrayOf(0, 0, 0, 0)
            )
            recycler.adapter = measuresAdapter
        }

        // Registered under the fragment class and event name, the same pair that onDestroyView
        // unregisters.
        EventBus.register(MeasuresFragment::class.java, "biometricChanges")
            .observe(viewLifecycleOwner, this::onMeasuresChanged)

        observeMeasures()
    }

    private fun onMeasuresChanged(event: LocalChanges?) = observeMeasures()

    private fun onBiometricChanged(biometric: Boolean?) = observeMeasures()

    private fun observeMeasures() {
        viewModel.measures.observe(viewLifecycleOwner, object : ResultCallback<MeasuresRepository.MeasuresData>() {
            override fun onSuccess(data: MeasuresRepository.MeasuresData) {
                // Chooses items in three steps. Example: with 5 measures, none visible and 2
                // holding values, the first filter gives nothing and the second keeps those 2. The
                // fixed-id step runs only when no measure has values either.
                var filteredMeasures = data.measures.filter { viewModel.isVisible(it) }
                // Fall back to measures with values, then to the two default measures
                if (filteredMeasures.isEmpty()) {
                    filteredMeasures = data.measures.filter { it.values.isNotEmpty() }
                }
                if (filteredMeasures.isEmpty()) {
                    filteredMeasures = data.measures.filter {
                        it.id == "4360af9c-70a4-4084-9d95-3e311be87ecd" || it.id == "4360af9c-70a4-4084-9d95-3e311be87ed4"
                    }
                }

                // Checks the unfiltered list. If the repository returned measures but every step
                // selected none, the adapter is diffed to an empty list while the section stays
                // shown.
                if (data.measures.isNotEmpty()) {
                    dispatchDiff(
                        measuresAdapter,
                        Measure.Diff(filteredMeasures, measuresAdapter.items)
                    ) {
                        binding?.contentLayout?.show()
                    }
                    binding?.contentLayout?.show()
                } else {
                    binding?.contentLayout?.hide()
                }
            }

            // Any error hides the whole section, even when partial data is passed.
            override fun onError(data: MeasuresRepository.MeasuresData?, message: String) {
                binding?.contentLayout?.hide()
            }
        })
    }
}
