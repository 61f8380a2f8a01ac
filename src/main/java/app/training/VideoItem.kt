package app.training

import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.source.x_2
import com.google.android.exoplayer2.ui.PlayerView
import com.solnotor.mywellness.fijisportclub.R
import ib.b_2
import app.ui.extensions.property
import l7.s_2
import m7.a1_2
import nb.a_2

class VideoItem(val videoUrl: String, private var exoPlayer: k_2) : a_2<WorkoutItem, VideoItem.ViewHolder, VideoItem>() {
    override fun u(v: View) = ViewHolder(v, exoPlayer)

    override fun getType(): Int {
        return R.id.fastadapter_trainingprogram_workout_video_id
    }

    override fun l(): Int {
        return R.layout.item_trainingprogram_workout_video
    }

    class ViewHolder(view: View, private var exoPlayer: k_2) :
        b_2.e_2<VideoItem>(view) {
        private val context = view.context
        private val playerView: PlayerView = itemView.findViewById(R.id.video_view)
        /**
         * A new factory is built per view holder, with a user agent derived from application_name.
         */
        private val dataSourceFactory =
            s_2(context, a1_2.q0(context, context.getString(R.string.application_name)))

        override fun U(item: VideoItem, payloads: List<Any>) {
            // For a blank url the player is neither attached nor given media.
            if (item.videoUrl.isNotBlank()) {
                // The player is shared across rows, so binding a row moves it to this view and
                // replaces whatever media another row had set.
                playerView.player = exoPlayer
                exoPlayer.q(true)
                exoPlayer.h(2)

                val mediaSource = x_2.b_2(dataSourceFactory).a(
                    MediaItem.fromUri(
                        Uri.parse(item.videoUrl.property())
                    )
                )
                exoPlayer.d(mediaSource)
                exoPlayer.b()
            }
        }

        override fun X(item: VideoItem) {
            // This stops the shared player even if another row has bound it since.
            exoPlayer.stop()
        }
    }
}
