/*
 * Shows suggested challenges as a home tile with a snapping horizontal list, and hides the whole
 * tile when there are none. loadData asks fendaVia for the list and sends success and error
 * results alike to showChallenges. showChallenges stores the list through setData and pushes it
 * into the adapter created in onCreateView. Each row shows picture, title, participant count and a
 * time label, and a tap logs an analytics event before opening the challenge detail screen.
 */
package app.home.tiles

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChallengeItemBinding
import app.delegates.fragmentProperty
import app.home.base.FendaViaFragment
import app.ui.extensions.ImageLoader
import com.solnotor.mywellness.challengenew.ChallengeBaseDetailActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.v2.features.home.shared.CollectionView
import com.solnotor.sdk.theme.SolnotorTheme
import resource.ResultCallback
import java.util.Calendar
import extensions.hide
import extensions.show
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import app.analytics.Analytics

class SuggestedChallengesFragment : FendaViaFragment<List<Challenge>>() {

    /**
     * Set in onCreateView and read by showChallenges; it stays null until the view exists, and
     * until then showChallenges only passes the list to setData.
     */
    private var adapter by fragmentProperty<ChallengesAdapter>()

    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        // Runs the base load first; when fendaVia is null no request is made and the tile keeps
        // its current state.
        fendaVia?.apply {
            this.getSuggestedChallenges(requireContext(), forceFetch)?.observe(this@SuggestedChallengesFragment, object : ResultCallback<List<Challenge>>() {
                override fun onLoading() {
                    // No data yet
                }

                // Routing through onSuccess keeps one display path, so an error with no data ends
                // in the empty branch of showChallenges and hides the tile.
                override fun onError(data: List<Challenge>?, message: String) {
                    // Show whatever came with the error, or nothing
                    onSuccess(data ?: emptyList())
                }

                override fun onSuccess(data: List<Challenge>) {
                    showChallenges(data)
                }
            })
        }
    }

    /**
     * An empty list hides the fragment's view, and a non-empty one shows it again and replaces the
     * adapter items.
     */
    fun showChallenges(data: List<Challenge>) {
        super.setData(data)
        if (data.isNotEmpty()) {
            view?.show()
            adapter?.let { adapter -> adapter.items = data }
        } else {
            view?.hide()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return CollectionView(requireContext()).apply {
            if (shouldApplyBottomPadding()) {
                applyBottomPadding(this)
            }
            setSnap(androidx.recyclerview.widget.LinearSnapHelper())
            val header = getString(R.string.tile_join_challenge_title)
            val challengesAdapter = ChallengesAdapter().apply {
                onItemClick = { challenge ->
                    Analytics.getInstance().logEvent("fendaViaChallengeOpen", mapOf("name" to challenge.title))
                    startActivity(ChallengeBaseDetailActivity.createIntent(requireContext(), challenge.id, false, false))
                }
            }
            // Stored so that data arriving after the view is built reaches this adapter.
            this@SuggestedChallengesFragment.adapter = challengesAdapter
            setup(header, challengesAdapter)
        }
    }

    private class ChallengesAdapter : RecyclerView.Adapter<ChallengesAdapter.ChallengeViewHolder>() {
        var onItemClick: ((Challenge) -> Unit)? = null
        /**
         * Each assignment replaces the whole content and calls notifyDataSetChanged, so every
         * visible row is rebound.
         */
        var items = listOf<Challenge>()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        private var inflater: LayoutInflater? = null
        /**
         * Created from the first parent's context and reused for later rows.
         */
        private fun getInflater(context: Context): LayoutInflater = inflater ?: LayoutInflater.from(context).also { inflater = it }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeViewHolder {
            return ChallengeViewHolder(ChallengeItemBinding.inflate(getInflater(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ChallengeViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        inner class ChallengeViewHolder(private val binding: ChallengeItemBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: Challenge) {
                if (item.pictureUrl.isNotBlank()) {
                    val cornersRadius = SolnotorTheme.get(itemView.context).cardCornerRadius()
                    ImageLoader.load(binding.image, item.pictureUrl, listOf(RoundedCornersTransformation(cornersRadius.toInt(), 0)))
                } else {
                    ImageLoader.load(binding.image, null)
                }
                binding.title.text = item.title
                binding.subtitle.text = itemView.context.getString(R.string.challenge_participants_count, item.participants.toString())
                val todayTime = Calendar.getInstance().timeInMillis
                // A start equal to the current time does not count as started, so that case goes
                // to the countdown branch.
                val hasChallengeStarted = todayTime > item.startDate.time
                val hasChallengeEnded = todayTime > item.endDate.time
                // Running: days left; ended: nothing; not started yet: countdown to the start
                if (hasChallengeStarted && !hasChallengeEnded) {
                    // Integer division truncates: 3.5 days left (302,400,000 ms / 86,400,000)
                    // shows 3, and less than a day shows 0.
                    binding.countDownTimer.text = itemView.context.getString(R.string.challenge_days_left, ((item.endDate.time - Calendar.getInstance().timeInMillis) / (24 * 60 * 60 * 1000)).toString())
                } else if (hasChallengeEnded) {
                    binding.countDownTimer.text = ""
                } else {
                    // Receives the milliseconds until the start, for example 7,200,000 for a start
                    // two hours away.
                    binding.countDownTimer.setTimeLeft(item.startDate.time - Calendar.getInstance().timeInMillis)
                }
                // Set again on every bind so that a recycled row reports the challenge it
                // currently shows.
                binding.root.setOnClickListener { handleItemClick(this@ChallengesAdapter, item, it) }
            }

            private fun handleItemClick(adapter: ChallengesAdapter, item: Challenge, view: View) {
                adapter.onItemClick?.invoke(item)
            }
        }
    }
}
