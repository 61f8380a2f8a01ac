package app.player

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.c2_2
import com.google.android.exoplayer2.w1_2
import com.google.android.exoplayer2.source.o_2
import com.google.android.exoplayer2.source.x_2
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.a_2
import com.google.android.exoplayer2.ui.PlayerView
import com.solnotor.mywellness.fijisportclub.R
import l7.l_2
import l7.s_2
import m7.a1_2

/**
 * Wraps one player bound to playerView. When lifecycleOwner is given, its pause, resume and
 * destroy events release and rebuild the player. Call setSource before initPlayer, since
 * initPlayer does nothing while url is null or blank.
 */
class PlayerManager(
    private val context: Context,
    private val playerView: PlayerView,
    private val lifecycleOwner: LifecycleOwner?,
    val listener: PlayerCallbacks?
) {
    private var player: c2_2? = null
    private var dataSourceFactory: l_2.a_2
    private val trackSelector = DefaultTrackSelector(context, a_2.b_2())

    /**
     * This is the start offset for each newly built player. pausePlayer overwrites it before
     * release, so resumePlayer starts from the saved value.
     */
    var contentPosition: Long = 0
        private set

    /**
     * Kept so a rebuilt player gets the same volume. A null value leaves the new player's own
     * default.
     */
    private var volume: Float? = null
    private var url: String? = null
    private var autoRepeatMode = true

    private val lifecycleObserver = object : androidx.lifecycle.h_2 {
        override fun onDestroy(owner: LifecycleOwner) {
            releasePlayer()
        }

        override fun onPause(owner: LifecycleOwner) {
            pausePlayer()
        }

        override fun onResume(owner: LifecycleOwner) {
            resumePlayer()
        }
    }

    init {
        dataSourceFactory =
            s_2(context, a1_2.q0(
                context,
                context.getString(R.string.application_name)
            )
            )
        lifecycleOwner?.lifecycle?.a(lifecycleObserver)
    }

    private fun buildMediaSource(uri: Uri, overrideExtension: String?): o_2? {
        // content type inferred from the uri and the optional extension
        val type: Int = a1_2.w0(uri, overrideExtension)
        // Only type 4 yields a media source. Any other type returns null, and initPlayer then
        // attaches no source and skips the seek.
        return when (type) {
            4 -> {
                x_2.b_2(dataSourceFactory)
                    .a(MediaItem.fromUri(uri))
            }
            else -> {
                Log.e("ExoPlayerManager", "Unsupported type: $type")
                null
            }
        }
    }

    fun setVolume(volume: Float) {
        this.volume = volume
        player?.q0(volume)
    }

    fun setSource(url: String, videoPosition: Long = 0L, autoRepeatMode: Boolean = true, volume: Float? = null) {
        this.url = url
        this.contentPosition = videoPosition
        this.autoRepeatMode = autoRepeatMode
        this.volume = volume
    }

    fun initPlayer() {
        Log.d("ExoPlayerManager", "ExoPlayerManager initPlayer url: $url  - contentPosition: $contentPosition - volume: $volume ")
        url?.let { url ->
            if (url.isBlank()) return
            // Each call builds a new instance and replaces the reference held in player.
            player = c2_2.a_2(context)
                .b(trackSelector)
                .a()
            player?.let { exoPlayer ->
                playerView.setPlayer(exoPlayer)
                volume?.let { volume ->
                    exoPlayer.q0(volume)
                }
                // repeat mode: 2 = all, 0 = off
                exoPlayer.h(if (autoRepeatMode) 2 else 0)
                val uri = Uri.parse(url)
                val mediaSource = buildMediaSource(uri, null)
                if (mediaSource != null) {
                    exoPlayer.p0(mediaSource)
                    exoPlayer.g(contentPosition)
                }
                // Fields start at false and -1, so no callback fires until a state of 3 or 4 has
                // been reported.
                exoPlayer.Q(object : w1_2.d_2 {
                    private var playWhenReady: Boolean = false
                    private var playbackState: Int = -1

                    override fun k0(playWhenReady: Boolean, reason: Int) {
                        super.k0(playWhenReady, reason)
                        this.playWhenReady = playWhenReady
                        logPlaybackState()
                    }

                    override fun G(state: Int) {
                        super.G(state)
                        this.playbackState = state
                        logPlaybackState()
                    }

                    private fun logPlaybackState() {
                        Log.d(
                            "ExoPlayerManager",
                            "ExoPlayerManager DefaultEventListener playWhenReady: $playWhenReady playbackState: $playbackState"
                        )

                        // playback state: 3 = ready, 4 = ended
                        when {
                            playbackState == 3 && !playWhenReady -> {
                                listener?.onPlaybackPaused()
                            }
                            playbackState == 4 && playWhenReady -> {
                                listener?.onPlaybackEnded()
                            }
                        }
                    }
                })
            }
        }
    }

    fun releasePlayer() {
        player?.release()
        player = null
    }

    fun pausePlayer() {
        Log.d("ExoPlayerManager", "onPause player exist ${player == null}")
        // The player is released rather than paused. player becomes null, so pause and playAt do
        // nothing until resumePlayer rebuilds it.
        player?.let {
            contentPosition = it.P()
            it.release()
            player = null
        }
    }

    fun resumePlayer() {
        Log.d("ExoPlayerManager", "onResume re-init player - exist ${player == null}")
        // Rebuilds from the stored url, contentPosition and volume. If url is null or blank,
        // player stays null and the next line does nothing.
        initPlayer()
        player?.q(true)
    }

    fun pause() {
        player?.q(false)
    }

    fun playAt(contentPosition: Long?) {
        Log.d("ExoPlayerManager", "play contentPosition? $contentPosition")

        // A null argument keeps the current position.
        contentPosition?.let { player?.g(it) }
        player?.q(true)
    }

    interface PlayerCallbacks {
        fun onPlaybackPaused()
        fun onPlaybackEnded()
    }

    companion object
}
