/*
 * Shows the user's open and closed challenges as two snapping lists, where tapping an item opens a
 * detail screen. Loading is chained: loadData fetches open challenges into userChallenges, then
 * loadClosedChallenges fetches closed ones into userClosedChallenges, and only then does showData
 * redraw both lists through refreshCollections. An error at either step still continues the chain
 * with whatever data came back, or with an empty list. The two private adapters bind the same row
 * layout and differ only in the ranking icon and in the last flag passed to the detail intent.
 */
package app.zenrarex

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.binding.ChallengesBinding
import app.binding.ItemMymovementChallengeBinding
import app.delegates.viewBinding
import app.ui.extensions.ImageLoader
import com.solnotor.mywellness.challengenew.ChallengeBaseDetailActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.UserChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.sdk.theme.SolnotorTheme
import resource.ResultCallback
import app.events.LocalChanges
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import app.ui.util.ViewUtils
import mymovement.ui.BaseMyMovementFragment

class ChallengesFragment : BaseMyMovementFragment<List<Any>>() {

    /**
     * Latest open challenges, replaced on every fetch result, success or failure, and read by
     * refreshCollections.
     */
    private var userChallenges: List<UserChallenge> = emptyList()
    /**
     * Closed challenges, filled only after the open ones arrive; empty until the second fetch of a
     * load completes.
     */
    private var userClosedChallenges: List<ClosedChallenge> = emptyList()
    /**
     * Set in onCreateView; every access uses a safe call, so code that runs while it is null skips
     * the UI work.
     */
    private var binding: ChallengesBinding? by viewBinding()

    /**
     * Starts the chained fetch and passes forceFetch to both requests. If getMyMovement or
     * getUserChallenges returns null, nothing is observed and the lists keep their previous
     * contents.
     */
    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        (getMyMovement())?.apply {
            getUserChallenges(requireContext(), forceFetch)?.observe(this@ChallengesFragment, object : ResultCallback<List<UserChallenge>>() {
                override fun onLoading() {
                    // Not implemented
                }

                override fun onSuccess(data: List<UserChallenge>) {
                    userChallenges = data
                    // The closed-challenge fetch starts only here, so both lists are drawn
                    // together once both results are in.
                    loadClosedChallenges(forceFetch)
                }

                // A failure is handled as a success with any partial data, or with an empty list,
                // so the closed-challenge fetch still runs.
                override fun onError(data: List<UserChallenge>?, message: String) {
                    onSuccess(data ?: emptyList())
                }
            })
        }
    }

    override fun onLocalChanges(localChanges: LocalChanges) {
        refresh(true)
    }

    /**
     * Both action lists name the same two update actions, so an update to open or closed
     * challenges triggers both the refresh and the local-change handler.
     */
    override fun getRefreshActions(): List<String> {
        return listOf(
                "ACTION_UPDATE_MY_CHALLENGES_FOR_FACILITY_AREA",
                "ACTION_UPDATE_MY_CLOSED_CHALLENGES_FOR_FACILITY_AREA"
        )
    }

    override fun getLocalChangesActions(): List<String> {
        return listOf(
                "ACTION_UPDATE_MY_CHALLENGES_FOR_FACILITY_AREA",
                "ACTION_UPDATE_MY_CLOSED_CHALLENGES_FOR_FACILITY_AREA"
        )
    }

    private fun loadClosedChallenges(forceFetch: Boolean) {
        getMyMovement()?.let {
            it.getUserClosedChallenges(requireContext(), forceFetch)?.observe(this, object : ResultCallback<List<ClosedChallenge>>() {
                override fun onSuccess(data: List<ClosedChallenge>) {
                    userClosedChallenges = data
                    // The list handed to setData is empty; what gets drawn comes from the two
                    // fields set above.
                    showData(arrayListOf())
                }

                // Errors fall through to onSuccess, as in the open-challenge call, so the screen
                // is still drawn.
                override fun onError(data: List<ClosedChallenge>?, message: String) {
                    onSuccess(data ?: emptyList())
                }
            })
        }
    }

    /**
     * Rebuilds both lists from the stored fields and returns early when no view exists. Example: 2
     * open and 0 closed challenges show the root and the open list with a fresh adapter, and hide
     * the closed list; 0 and 0 hide the whole root.
     */
    private fun refreshCollections() {
        val rootView = binding?.root ?: return
        if (userChallenges.isEmpty() && userClosedChallenges.isEmpty()) {
            ViewUtils.hide(rootView)
        } else {
            ViewUtils.show(rootView)

            if (userChallenges.isNotEmpty()) {
                binding?.challengesView?.let { ViewUtils.show(it) }
                // A new adapter is built on every refresh instead of updating the old one. The
                // intent gets the tapped item's id, and its last flag is false here and true for
                // closed challenges.
                binding?.challengesView?.setup(
                        getString(R.string.mymovement_challenges),
                        ChallengeAdapter().apply {
                            items = userChallenges
                            onItemClick = {
                                startActivity(
                                        ChallengeBaseDetailActivity.createIntent(requireContext(), it.id, true, false)
                                )
                            }
                        }
                )
            } else {
                binding?.challengesView?.let { ViewUtils.hide(it) }
            }

            if (userClosedChallenges.isNotEmpty()) {
                binding?.completedChallengesView?.let { ViewUtils.show(it) }
                binding?.completedChallengesView?.setup(
                        getString(R.string.my_movement_challenge_closed),
                        ClosedChallengeAdapter().apply {
                            items = userClosedChallenges
                            onItemClick = {
                                startActivity(
                                        ChallengeBaseDetailActivity.createIntent(requireContext(), it.id, true, true)
                                )
                            }
                        }
                )
            } else {
                binding?.completedChallengesView?.let { ViewUtils.hide(it) }
            }
        }
    }

    /**
     * Stores data in the base class, then redraws the lists; it also runs after the
     * closed-challenge fetch completes.
     */
    fun showData(data: List<Any>) = super.setData(data).also {
        refreshCollections()
    }

    /**
     * Each list gets its own LinearSnapHelper instance, and both lists get bottom padding when
     * shouldApplyBottomPadding allows it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChallengesBinding.inflate(inflater, container, false)
        binding?.challengesView?.setSnap(LinearSnapHelper())
        binding?.completedChallengesView?.setSnap(LinearSnapHelper())

        if (shouldApplyBottomPadding()) {
            binding?.challengesView?.let { applyBottomPadding(it) }
        }

        if (shouldApplyBottomPadding()) {
            binding?.completedChallengesView?.let { applyBottomPadding(it) }
        }
        return binding?.root
    }

    /**
     * Adapter for open challenges; items is replaced as a whole, and onItemClick receives the
     * tapped challenge.
     */
    private class ChallengeAdapter : RecyclerView.Adapter<ChallengeAdapter.ChallengeViewHolder>() {

        var onItemClick: ((UserChallenge) -> Unit)? = null

        var items: List<UserChallenge> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onBindViewHolder(holder: ChallengeViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeViewHolder {
            return ChallengeViewHolder(ItemMymovementChallengeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
            ))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ChallengeViewHolder(private val binding: ItemMymovementChallengeBinding) : RecyclerView.ViewHolder(binding.root) {

            /**
             * The participant count is converted to text before it is inserted into the string
             * resource.
             */
            fun bind(item: UserChallenge) {
                binding.title.text = item.name
                binding.subtitle.text = itemView.context.getString(
                        R.string.challenge_participants_count,
                        item.participantsCount.toString()
                )

                val imageUrl = item.pictureUrl
                // A blank URL skips loading and clears the image.
                if (imageUrl.isNotBlank()) {
                    // The theme's corner radius is truncated by toInt and applied with zero
                    // margin.
                    val radius = SolnotorTheme.from(itemView.context).cornerRadius.toInt()
                    ImageLoader.load(binding.image, imageUrl, listOf(RoundedCornersTransformation(radius, 0)))
                } else {
                    ImageLoader.load(binding.image, null)
                }

                val ranking = item.ranking
                // A negative positionChange picks the up icon and a positive one picks the down
                // icon; a null ranking, a null change or zero shows the equals icon. Example: -3
                // gives ic_oval_up, and 2 gives ic_oval_down.
                val imageRes = when {
                    ranking == null -> R.drawable.ic_oval_equals
                    (ranking.positionChange ?: 0) == 0 -> R.drawable.ic_oval_equals
                    else -> {
                        if ((ranking.positionChange ?: 0) < 0) {
                            R.drawable.ic_oval_up
                        } else {
                            R.drawable.ic_oval_down
                        }
                    }
                }
                binding.positionIcon.setImageResource(imageRes)
                // A missing ranking or position is shown as 0.
                binding.positionValue.text = (ranking?.position ?: 0).toString()

                // The listener is set on each bind, so a recycled row reports the item it
                // currently shows.
                binding.root.setOnClickListener {
                    onItemClick?.invoke(item)
                }
            }
        }
    }

    /**
     * Closed-challenge adapter that mirrors ChallengeAdapter on the same row layout.
     */
    private class ClosedChallengeAdapter : RecyclerView.Adapter<ClosedChallengeAdapter.ClosedChallengeViewHolder>() {

        var onItemClick: ((ClosedChallenge) -> Unit)? = null

        var items: List<ClosedChallenge> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onBindViewHolder(holder: ClosedChallengeViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClosedChallengeViewHolder {
            return ClosedChallengeViewHolder(
                    ItemMymovementChallengeBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                    ))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ClosedChallengeViewHolder(private val binding: ItemMymovementChallengeBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: ClosedChallenge) {
                binding.title.text = item.name
                binding.subtitle.text = itemView.context.getString(
                        R.string.challenge_participants_count,
                        item.participantsCount.toString()
                )

                val imageUrl = item.pictureUrl
                if (imageUrl.isNotBlank()) {
                    val radius = SolnotorTheme.from(itemView.context).cornerRadius.toInt()
                    ImageLoader.load(binding.image, imageUrl, listOf(RoundedCornersTransformation(radius, 0)))
                } else {
                    ImageLoader.load(binding.image, null)
                }

                // Closed challenges have no trend icon, so the icon view is emptied on every bind
                // and only the position number remains.
                binding.positionIcon.setImageDrawable(null)
                binding.positionValue.text = (item.ranking?.position ?: 0).toString()

                binding.root.setOnClickListener {
                    onItemClick?.invoke(item)
                }
            }
        }
    }
}
