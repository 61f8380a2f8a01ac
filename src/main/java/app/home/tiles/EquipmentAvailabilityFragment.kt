/*
 * Shows a horizontal carousel of equipment cards, each with a free/total count and a green or red
 * status dot. A card or the header action opens the full equipment availability screen.
 * onCreateView builds the collection with an empty list and stores it in view. loadData then asks
 * fendaVia for availabilities and passes them to showAvailabilities, which fills or hides that
 * collection. A load error is shown like an empty list, so the tile disappears.
 */
package app.home.tiles

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import resource.ResultCallback
import app.events.LocalChanges
import cmsmodel.EquipmentAvailability
import extensions.colorCompat
import extensions.dimen
import extensions.hide
import extensions.show
import app.home.base.FendaViaFragment
import app.ui.binders.CellBinder
import app.ui.cells.CellModel
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.Collection
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.CollectionRecyclerView
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.CollectionView
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView
import com.solnotor.mywellness.v2.features.equipment.EquipmentAvailabilitiesActivity

class EquipmentAvailabilityFragment : FendaViaFragment<List<EquipmentAvailability>>(), Cell.ClickListener,
    SectionHeaderView.ActionListener {

    /**
     * Assigned only in onCreateView; showAvailabilities reads it, so that method must not run
     * before the view exists or the lateinit access throws.
     */
    private lateinit var view: CollectionView

    /**
     * Ignores every argument: any card opens the same list screen and logs the same event as the
     * header action in onActionClick.
     */
    override fun onCellClick(
        id: String,
        imageUrl: String?,
        title: String?,
        subtitle: String?,
        info: String?,
        originalObject: Any?
    ) {
        Analytics.getInstance().logEvent("equipmentAvailabilityCarousel")
        startActivity(EquipmentAvailabilitiesActivity.createIntent(requireContext()))
    }

    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        // fendaVia must be set before loading, or the !! throws. forceFetch is passed
        // through unchanged.
        fendaVia!!.getEquipmentAvailabilities(requireContext(), forceFetch).observe(this,
            object : ResultCallback<List<EquipmentAvailability>>() {
                // Any partial data passed with the error is dropped; the empty list makes
                // showAvailabilities hide the tile.
                override fun onError(data: List<EquipmentAvailability>?, message: String) {
                    showAvailabilities(listOf())
                }

                override fun onSuccess(data: List<EquipmentAvailability>) {
                    showAvailabilities(data)
                }
            })
    }

    override fun onLocalChanges(localChanges: LocalChanges) {
        refresh(true)
    }

    /**
     * These action names are the ones this tile handles as local changes; onLocalChanges answers
     * any of them by calling refresh(true).
     */
    override fun getLocalChangesActions(): MutableList<String> {
        return mutableListOf(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_ID_NEW_SUGGESTED_UPDATE",
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_UPDATED",
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_TARGETS_UPDATE"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CollectionView {
        val context: Context = requireContext()
        val collectionView = CollectionRecyclerView(context)
        // Starts empty; cards arrive later through view.setItems in showAvailabilities.
        val data = mutableListOf<CellModel>()

        val cellBinder = object : CellBinder() {
            // mutate() gives this cell's background its own drawable state, so tinting one status
            // dot does not recolor other cells that share the same drawable.
            override fun bindCell(view: View, cellItem: CellModel) {
                super.bindCell(view, cellItem)
                // Green status dot when the equipment is free, red when busy
                view.findViewById<View>(R.id.view_status).background.mutate().setTint(view.colorCompat(if (cellItem.available == true) R.color.greenish_teal else R.color.cherry))
            }
        }

        this.view = Collection.create(collectionView,
                data,
                R.layout.item_fendavia_equipment_availability,
                cellBinder,
                getString(R.string.tile_see_all),
                getString(R.string.common_equipment),
                null,
                this,
                dimen(R.dimen.v2_fendavia_item_spacing),
                dimen(R.dimen.element_spacing),
                Collection.Orientation.HORIZONTAL,
                5,
                false,
                false
            )
        if (shouldApplyBottomPadding()) {
            applyBottomPadding(this.view)
        }
        return this.view
    }

    fun showAvailabilities(data: List<EquipmentAvailability>) {
        // setData receives the list even when it is empty, before the tile decides whether to show
        // or hide.
        setData(data)
        if (data.isNotEmpty()) {
            val cells = data.map {
                // Only a freeCount of exactly zero counts as busy. Example: freeCount 3, total 10
                // gives subtitle "3/10", the free status text and a green dot; freeCount 0, total
                // 10 gives "0/10", the busy text and a red dot.
                val isFree = it.freeCount != 0
                val status = getString(if (isFree) R.string.equipment_availability_free else R.string.equipment_availability_busy)
                CellModel(
                    it.id,
                    it.imageUrl,
                    it.title,
                    "${it.freeCount}/${it.total}",
                    this,
                    status = status,
                    available = isFree
                )
            }
            view.setItems(cells)
            view.show()
        } else {
            // Hidden rather than left showing earlier cards when the list is empty, including
            // after a load error.
            view.hide()
        }
    }

    override fun onActionClick() {
        Analytics.getInstance().logEvent("equipmentAvailabilityCarousel")
        startActivity(EquipmentAvailabilitiesActivity.createIntent(requireContext()))
    }
}
