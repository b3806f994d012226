/*
 * Listens to Brightcove player events and drives a ComposeMediaController in one of three ways,
 * picked by mode. Mode 0 refreshes the controls. Mode 1 reacts to playback start and hides the
 * seek bar for live content. Any other mode copies duration and playhead from the event into
 * progressState, both as formatted text and as milliseconds. The secondary constructor gives mode
 * 0.
 */
package app.player3

import android.view.View
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.util.StringUtil
import com.brightcove.player.view.BaseVideoView
import kotlinx.coroutines.flow.update

internal class PlayerEventListener2(
    private val mode: Int,
    private val playerView: BaseVideoView,
    private val controller: ComposeMediaController,
) : EventListener {
    constructor(controller: ComposeMediaController, playerView: BaseVideoView) : this(0, playerView, controller)

    override fun processEvent(event: Event) {
        when (mode) {
            0 -> controller.refreshControls(playerView)
            1 -> {
                if (playerView.isPlaying) {
                    controller.onPlaybackStarted()
                }
                if (controller.uiState.value.isLiveContent) {
                    controller.seekBar.visibility = View.GONE
                }
            }
            else -> {
                // Each value prefers the Long property and falls back to the Integer one when the
                // Long key is absent.
                val duration = if (event.properties.containsKey("durationLong")) {
                    event.getLongProperty("durationLong")
                } else {
                    event.getIntegerProperty("duration").toLong()
                }
                var position = if (event.properties.containsKey("progressBarPlayheadPositionLong")) {
                    event.getLongProperty("progressBarPlayheadPositionLong")
                } else {
                    event.getIntegerProperty("progressBarPlayheadPosition").toLong()
                }
                // Fall back to the playhead position when the progress bar has none
                if (position == -1L) {
                    position = if (event.properties.containsKey("playheadPositionLong")) {
                        event.getLongProperty("playheadPositionLong")
                    } else {
                        event.getIntegerProperty("playheadPosition").toLong()
                    }
                }
                // A negative position keeps the previous one. A duration is ignored for live video
                // even when it is known.
                val hasPosition = position >= 0L
                val hasDuration = duration != -1L && !playerView.videoDisplay.isLive
                // The seek bar is hidden only when duration is -1, so a live stream that reports a
                // duration keeps it here.
                if (duration == -1L) {
                    controller.seekBar.visibility = View.GONE
                }
                // Fields that are not updated keep their old value. With duration -1 and position
                // 5000, only position and positionMs change.
                controller.progressState.update {
                    it.copy(
                        duration = if (hasDuration) StringUtil.stringForTime(duration) else it.duration,
                        position = if (hasPosition) StringUtil.stringForTime(position) else it.position,
                        durationMs = if (hasDuration) duration else it.durationMs,
                        positionMs = if (hasPosition) position else it.positionMs,
                    )
                }
            }
        }
    }
}
