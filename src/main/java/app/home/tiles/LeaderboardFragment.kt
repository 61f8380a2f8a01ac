/*
 * Shows a home tile that either displays the top three leaderboard entries in a horizontal
 * collection or shows a picture info card describing the leaderboard. The card is used when there
 * is no data or there are fewer than three entries. onCreateView builds both views inside a
 * vertical LinearLayout. loadData observes the leaderboard result and routes the loading, error
 * and success states into showLeaderboardData, which stores the data and chooses which of the two
 * views is visible. Clicks handled here go through onCellClicked to openLeaderboard, which logs an
 * analytics event and starts the leaderboard screen with the last stored data.
 */
package app.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.analytics.Analytics
import app.ui.cells.CellModel
import app.ui.util.ViewUtils
import extensions.dimen
import app.home.base.FendaViaFragment
import usermodel.LeaderboardData
import resource.ResultCallback
import app.utils.drawableUri
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.PictureInfoCardView
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.Collection
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.CollectionProportionalView
import com.solnotor.mywellness.v2.features.leaderboard.LeaderboardActivity

class LeaderboardFragment :
    FendaViaFragment<LeaderboardData>(),
    Cell.Listener {
    companion object

    // region Members

    private lateinit var leaderBoardView: CollectionProportionalView
    /**
     * Both views are lateinit and assigned in onCreateView, so the result callbacks and
     * setContentVisible must only touch them after onCreateView has run.
     */
    private lateinit var infoView: PictureInfoCardView
    /**
     * Last non-null data passed to showLeaderboardData. It stays null until such data arrives, and
     * it is what openLeaderboard hands to the next screen.
     */
    private var leaderboard: LeaderboardData? = null

    // endregion

    // region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The same title string is reused for the info card and for the collection.
        val title = getString(R.string.tile_leaderboard_title)

        val layout =
            LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL
            }

        // Info View
        infoView =
            PictureInfoCardView(requireContext()).setInfo(
                title,
                "",
                title,
                getString(R.string.leaderboard_description),
                this@LeaderboardFragment,
                PictureInfoCardView.AspectRatio.FULL,
                originalObject = getString(R.string.tile_leaderboard_title)
            )
        infoView.setImage(R.drawable.ic_bg_leaderboards)

        leaderBoardView = CollectionProportionalView(requireContext())
        // Starts with an empty list. showLeaderboardData later fills it with exactly three cells,
        // which matches visibleItems.
        leaderBoardView.setup(
            ArrayList(),
            Cell.Type.CHALLENGE_USER_SCORE_CELL,
            getString(R.string.tile_see_all),
            title,
            orientation = Collection.Orientation.HORIZONTAL,
            visibleItems = 3
        )
        leaderBoardView.setPadding(dimen(R.dimen.element_spacing), 0, dimen(R.dimen.element_spacing), 0)
        layout.addView(infoView)
        layout.addView(leaderBoardView)
        // Bottom padding is added only when the base class says it should be.
        if (shouldApplyBottomPadding()) applyBottomPadding(layout)
        return layout
    }

    // endregion

    // region Implementation

    override fun onCellClicked(
        id: String,
        imageUrl: String?,
        title: String?,
        subtitle: String?,
        info: String?,
        originalObject: Any?
    ) {
        // The click details are not used to choose an entry; every click opens the full
        // leaderboard.
        openLeaderboard(id, imageUrl, title, subtitle, info, originalObject)
    }

    override fun openLeaderboard(
        id: String,
        imageUrl: String?,
        title: String?,
        subtitle: String?,
        info: String?,
        originalObject: Any?
    ) {
        Analytics.getInstance().logEvent("viewLeaderboard")
        // The click arguments are ignored and the stored leaderboard is passed instead, which is
        // null if no data has arrived yet.
        requireContext().startActivity(LeaderboardActivity.newIntent(requireContext(), leaderboard))
    }

    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        fendaVia?.getLeaderboard(requireContext(), true)
            ?.observe(this, object : ResultCallback<LeaderboardData>() {
                // Hides the card while the collection shows its loading state; the later result
                // decides which view is shown.
                override fun onLoading() {
                    ViewUtils.hide(infoView)
                    leaderBoardView.showLoading(true)
                }

                // An error that still carries data renders it like a success, while an error with
                // null data falls back to the info card.
                override fun onError(
                    data: LeaderboardData?,
                    message: String
                ) {
                    showLeaderboardData(data)
                }

                override fun onSuccess(data: LeaderboardData) {
                    showLeaderboardData(data)
                }
            })
    }

    /**
     * With the default true, the info card is shown and the collection hidden; false does the
     * reverse.
     */
    fun setContentVisible(show: Boolean = true) {
        ViewUtils.setVisible(leaderBoardView, !show)
        ViewUtils.setVisible(infoView, show)
    }

    fun showLeaderboardData(data: LeaderboardData?) {
        if (data == null) {
            setContentVisible()
            return
        }
        // The base class receives the data only when it is non-null.
        super.setData(data)

        leaderboard = data
        // The tile always shows exactly three entries. With two entries, for example, it shows the
        // info card instead, so subList(0, 3) below never goes out of range.
        if (data.entries.size < 3) {
            setContentVisible()
            return
        }
        // Maps the first three entries. An empty picture URL becomes the URI of the bundled
        // default avatar, and the score is shown as the text of its toInt value. The entry whose
        // position equals data.userPosition is highlighted.
        val cells =
            data.entries.subList(0, 3).map {
                CellModel(
                    id = it.id,
                    imageUrl = if (it.pictureUrl.isEmpty()) requireContext().resources.drawableUri(R.drawable.ic_leaderboards_default_avatar)
                        .toString() else it.pictureUrl,
                    primaryText = it.name,
                    subtitle = it.score.toInt().toString(),
                    info = it.info,
                    rank = it.position,
                    original = this,
                    isHighlighted = it.position == data.userPosition,
                    colorPrimary = ContextCompat.getColor(requireContext(), R.color.color_facility_primary)

                )
            }
        // The collection is made visible before it receives the new cells.
        setContentVisible(false)
        leaderBoardView.updateItems(cells)
    }

    // endregion
}
