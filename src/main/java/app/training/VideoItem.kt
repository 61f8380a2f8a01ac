/*
 * A child row under a workout that plays a looping video in an ExoPlayer shared by all rows. The
 * player is passed in from the parent item and handed on to every ViewHolder. Binding attaches
 * that player to the row's PlayerView, loads the URL as a progressive media source, and starts
 * playback. Unbinding stops the player only while it still holds this row's media item, so
 * recycling one row does not stop a video that another row has since loaded.
 */
package app.training

import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.solnotor.mywellness.fijisportclub.R
import com.mikepenz.fastadapter.FastAdapter
import app.ui.extensions.property
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem

class VideoItem(val videoUrl: String, private var exoPlayer: ExoPlayer) : AbstractExpandableItem<WorkoutItem, VideoItem.ViewHolder, VideoItem>() {
    /**
     * Each holder receives the same player this item was built with, not a player of its own.
     */
    override fun getViewHolder(v: View) = ViewHolder(v, exoPlayer)

    override fun getType(): Int {
        return R.id.fastadapter_trainingprogram_workout_video_id
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_trainingprogram_workout_video
    }

    class ViewHolder(view: View, private var exoPlayer: ExoPlayer) :
        FastAdapter.ViewHolder<VideoItem>(view) {
        private val context = view.context
        private val playerView: PlayerView = itemView.findViewById(R.id.video_view)
        private val dataSourceFactory =
            DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.application_name)))
        private var boundMediaItem: MediaItem? = null

        override fun bindView(item: VideoItem, payloads: List<Any>) {
            // With a blank URL the player is neither attached nor changed, and boundMediaItem
            // keeps its previous value.
            if (item.videoUrl.isNotBlank()) {
                playerView.player = exoPlayer
                exoPlayer.playWhenReady = true
                // The value 2 is ExoPlayer's REPEAT_MODE_ALL, so the clip loops.
                exoPlayer.repeatMode = 2

                val mediaItem = MediaItem.fromUri(
                    Uri.parse(item.videoUrl.property())
                )
                // This object is kept for the identity check in unbindView.
                boundMediaItem = mediaItem
                val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                    mediaItem
                )
                // Setting a new source replaces whatever the shared player was playing, so binding
                // a second video row takes the player away from the first.
                exoPlayer.setMediaSource(mediaSource)
                exoPlayer.prepare()
            }
        }

        override fun unbindView(item: VideoItem) {
            // The shared player is stopped only while it still plays this row's media.
            if (boundMediaItem != null && exoPlayer.currentMediaItem === boundMediaItem) {
                exoPlayer.stop()
            }
            boundMediaItem = null
        }
    }
}
