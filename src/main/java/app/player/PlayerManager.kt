/*
 * Wraps an ExoPlayer bound to a PlayerView and rebuilds it from stored settings whenever playback
 * restarts. A caller stores the url, start position, repeat flag and volume with setSource, and
 * only then does initPlayer have anything to build. When a lifecycle owner is given, its pause
 * saves the position and releases the player, its resume rebuilds and plays, and its destroy
 * releases. Paused and ended transitions seen by the player's listener are forwarded to
 * PlayerCallbacks.
 */
package app.player

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.ui.PlayerView
import com.solnotor.mywellness.fijisportclub.R
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class PlayerManager(
    private val context: Context,
    private val playerView: PlayerView,
    private val lifecycleOwner: LifecycleOwner?,
    val listener: PlayerCallbacks?
) {
    /**
     * Null whenever no player is built; every control method uses safe calls, so they do nothing
     * in that state.
     */
    private var player: ExoPlayer? = null
    private var dataSourceFactory: DataSource.Factory
    /**
     * One selector shared by every player instance that initPlayer builds.
     */
    private val trackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())

    /**
     * Position the next initPlayer seeks to; pausePlayer overwrites it with the live position and
     * stop resets it to 0.
     */
    var contentPosition: Long = 0
        private set

    /**
     * Null leaves the player at its default volume.
     */
    private var volume: Float? = null
    private var url: String? = null
    private var autoRepeatMode = true

    /**
     * onPause releases the player instead of just pausing it, which is why onResume has to rebuild
     * it from the stored fields.
     */
    private val lifecycleObserver = object : androidx.lifecycle.DefaultLifecycleObserver {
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
            DefaultDataSourceFactory(context, Util.getUserAgent(
                context,
                context.getString(R.string.application_name)
            )
            )
        // Without an owner nothing drives pause, resume or release automatically, so the caller
        // must.
        lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
    }

    /**
     * Returns null for every content type except progressive media, and initPlayer then attaches a
     * player that has nothing prepared.
     */
    private fun buildMediaSource(uri: Uri, overrideExtension: String?): MediaSource? {
        // content type inferred from the uri and the optional extension
        val type: Int = Util.inferContentType(uri, overrideExtension)
        return when (type) {
            // 4 is the value Util.inferContentType gives for media that is not one of the
            // library's streaming formats.
            4 -> {
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri))
            }
            else -> {
                Log.e("ExoPlayerManager", "Unsupported type: $type")
                null
            }
        }
    }

    /**
     * Stored as well as applied so that a rebuilt player gets the same level.
     */
    fun setVolume(volume: Float) {
        this.volume = volume
        player?.volume = volume
    }

    /**
     * Has no effect on a running player until the next initPlayer. Because volume defaults to
     * null, setVolume(0.5f) followed by setSource(url) clears the stored 0.5.
     */
    fun setSource(url: String, videoPosition: Long = 0L, autoRepeatMode: Boolean = true, volume: Float? = null) {
        this.url = url
        this.contentPosition = videoPosition
        this.autoRepeatMode = autoRepeatMode
        this.volume = volume
    }

    fun initPlayer() {
        Log.d("ExoPlayerManager", "ExoPlayerManager initPlayer url: $url  - contentPosition: $contentPosition - volume: $volume ")
        // A null url makes the whole call a no-op, and a blank one returns early.
        url?.let { url ->
            if (url.isBlank()) return
            // Each call releases any previous instance, then builds a new one and replaces the reference held in player.
            player?.release()
            player = ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .build()
            player?.let { exoPlayer ->
                playerView.setPlayer(exoPlayer)
                volume?.let { volume ->
                    exoPlayer.volume = volume
                }
                // repeat mode: 2 = all, 0 = off
                exoPlayer.repeatMode = if (autoRepeatMode) 2 else 0
                val uri = Uri.parse(url)
                val mediaSource = buildMediaSource(uri, null)
                if (mediaSource != null) {
                    exoPlayer.prepare(mediaSource)
                    // playWhenReady is not set here, so initPlayer alone leaves the media paused
                    // at the seek position until resumePlayer or playAt runs.
                    exoPlayer.seekTo(contentPosition)
                }
                exoPlayer.addListener(object : Player.Listener {
                    // Last values seen by this listener; the state stays -1 until the first state
                    // callback arrives.
                    private var playWhenReady: Boolean = false
                    private var playbackState: Int = -1

                    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                        super.onPlayWhenReadyChanged(playWhenReady, reason)
                        this.playWhenReady = playWhenReady
                        logPlaybackState()
                    }

                    override fun onPlaybackStateChanged(state: Int) {
                        super.onPlaybackStateChanged(state)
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
                            // Also fires right after initPlayer once the media becomes ready,
                            // because playWhenReady is still false then.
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

    /**
     * Keeps url and contentPosition. After playing from 0 to 30 seconds and then calling this, a
     * resume starts again at the stored position 0, not at 30 seconds.
     */
    fun releasePlayer() {
        player?.release()
        player = null
    }

    /**
     * Reads the position before releasing, because the position cannot be read once the instance
     * is gone.
     */
    fun pausePlayer() {
        Log.d("ExoPlayerManager", "onPause player exist ${player == null}")
        player?.let {
            contentPosition = it.currentPosition
            it.release()
            player = null
        }
    }

    /**
     * If no url is stored, initPlayer builds nothing, and setting playWhenReady on the null player
     * does nothing.
     */
    fun resumePlayer() {
        Log.d("ExoPlayerManager", "onResume re-init player - exist ${player == null}")
        initPlayer()
        player?.playWhenReady = true
    }

    /** Stops playback and forgets the source, so a later resume does not start it again. */
    fun stop() {
        releasePlayer()
        url = null
        contentPosition = 0
    }

    /**
     * The stored contentPosition is left as it is; pausePlayer reads the live position from the
     * player later.
     */
    fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    fun pause() {
        player?.playWhenReady = false
    }

    /**
     * Null keeps the current position and only starts playback.
     */
    fun playAt(contentPosition: Long?) {
        Log.d("ExoPlayerManager", "play contentPosition? $contentPosition")

        contentPosition?.let { player?.seekTo(it) }
        player?.playWhenReady = true
    }

    interface PlayerCallbacks {
        fun onPlaybackPaused()
        fun onPlaybackEnded()
    }

    companion object
}
