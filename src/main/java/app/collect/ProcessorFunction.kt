/*
 * Turns one of several component methods into a two-argument callback, with kind choosing the
 * body. VolumeSync passes kind 0 and PlaybackSync passes kind 1, while the other branches cast a
 * to an AnalyticsLogger, PlayheadModeHandler, AdVolumeSync, MainNavigator or CastSessionSource.
 * Each branch casts its two arguments and reads the player, store or emitter from that object,
 * then posts player commands or emits events. The volume, playback and seek branches keep state on
 * that object between calls (lastVolume, playbackState, resumeAfterStall, playheadMode) and
 * compare each new value against it, so values for one object must be handled in the order they
 * arrive.
 */
package app.collect

import adtracking.VolumeChanged
import ads.AdVolumeSync
import analytics.AnalyticsLogger
import app.main.navigation.MainNavigator
import cast.CastUtils
import castsession.CastSessionSource
import com.bitmovin.player.api.source.SourceType
import events.BufferCompleteEvent
import events.BufferEvent
import events.CompletionEvent
import events.MuteEvent
import events.PlayerEvent
import events.RemotePauseEvent
import events.RemotePlaybackEvent
import events.SeekCompleteEvent
import events.SeekRelativeCompleteEvent
import events.SeekRelativeStartEvent
import events.SeekStartEvent
import events.UnmuteEvent
import java.io.IOException
import mathutils.MathHelpers
import playbackstate.AbsoluteSeek
import playbackstate.PlayerState
import playbackstate.RelativeSeek
import playbackstate.SeekCommand
import playbackstate.SeekEnd
import playbackstate.Visibility
import playercommands.SeekRelativeNoMode
import playercommands.SeekRelativeWithMode
import playercommands.SeekToWindow
import playercommands.TimelineLookup
import playercommands.VolumeCommand
import playerstate.VolumeState
import positions.TimePair
import seekmodes.SeekModeMapper
import store.TrackSelector
import suspension.Continuation2
import time.LiveWindowInformation
import playback.PlayheadModeHandler
import timeconv.TimeConversions

/**
 * Keeps only kind for itself and hands the other constructor values to the superclass; for
 * example, VolumeSync builds it with arity 2, flags 4 and kind 0.
 */
class ProcessorFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.a_2(arity, flags, owner, receiver, name, signature), Function2<Any?, Any?, Any?> {
    /**
     * Any kind without its own case falls to the cast-session branch, so kind 8 and every unlisted
     * value sync the cast device. If an argument has the wrong type for the chosen kind, the first
     * cast in that branch throws before anything else runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?, extra: Any?): Any? {
        when (kind) {
            0 -> { // VolumeSync processVolumeChange
                val volumeState = (input as VolumeState)
                val continuation = (extra as Continuation2)
                val volumeSync = a as VolumeSync
                // Muted posts volume 0f; otherwise the volume is divided by 100, so a VolumeState
                // volume of 40 posts 0.4f. Mute and unmute events fire only when muted differs
                // from lastVolume, and never for the first value, while lastVolume is still null.
                if (volumeState.muted) {
                    volumeSync.exoPlayer.post(VolumeCommand(volumeSync.exoPlayer, 0f))
                    if (volumeSync.lastVolume != null && !volumeSync.lastVolume!!.muted) {
                        volumeSync.eventEmitter.emit(MuteEvent())
                    }
                } else {
                    volumeSync.exoPlayer.post(VolumeCommand(volumeSync.exoPlayer, volumeState.volume / 100f))
                    if (volumeSync.lastVolume != null && volumeSync.lastVolume!!.muted) {
                        volumeSync.eventEmitter.emit(UnmuteEvent())
                    }
                }
                // Stored only after the comparison above, so the next call compares against this
                // value.
                volumeSync.lastVolume = volumeState
            }

            1 -> { // PlaybackSync processPlaybackUpdate
                val state = (input as PlayerState)
                val continuation = (extra as Continuation2)
                val playbackSync = a as PlaybackSync
                // Runs on every playback update, before any branch reads time from the store.
                playbackSync.timeTranslator.update()
                val store = playbackSync.store
                val eventEmitter = playbackSync.eventEmitter
                // Idle sends nothing, but it is still recorded below as the previous state.
                when (state) {
                    PlayerState.Idle -> {}
                    PlayerState.Ready -> {
                        // Starts playback on whichever controls activeService picks, local or
                        // remote.
                        playbackSync.activeService().play()
                    }
                    PlayerState.Playing -> {
                        playbackSync.activeService().play()
                        // playbackSync.playbackState still holds the previous state here; it is
                        // replaced only at the end.
                        if (playbackSync.playbackState == PlayerState.Stalled) {
                            eventEmitter.emit(BufferCompleteEvent())
                            // resumeAfterStall is true when the stall interrupted playback, and
                            // then only BufferCompleteEvent is emitted. For example, Playing,
                            // Stalled, Playing gives no second PlayerEvent, while Paused, Stalled,
                            // Playing gives BufferCompleteEvent and then PlayerEvent.
                            if (!playbackSync.resumeAfterStall) {
                                // The store's current time must be a Number or the cast throws; it
                                // is passed to PlayerEvent as a Double.
                                eventEmitter.emit(PlayerEvent((store.playbackState.time.flow.value as Number).toDouble()))
                                if (playbackSync.isUsingRemote()) eventEmitter.emit(RemotePlaybackEvent())
                            }
                        } else {
                            eventEmitter.emit(PlayerEvent((store.playbackState.time.flow.value as Number).toDouble()))
                            if (playbackSync.isUsingRemote()) eventEmitter.emit(RemotePlaybackEvent())
                        }
                    }
                    PlayerState.Stalled -> {
                        // Records whether playback was running when the stall began, so the
                        // Playing case can tell a resumed stall from a fresh start.
                        playbackSync.resumeAfterStall = playbackSync.playbackState == PlayerState.Playing
                        eventEmitter.emit(BufferEvent())
                    }
                    PlayerState.Finished -> {
                        playbackSync.activeService().pause()
                        eventEmitter.emit(CompletionEvent())
                        if (playbackSync.isUsingRemote()) eventEmitter.emit(RemotePauseEvent())
                    }
                    PlayerState.Paused -> {
                        // A stall that ends in a pause still closes with BufferCompleteEvent.
                        if (playbackSync.playbackState == PlayerState.Stalled) {
                            eventEmitter.emit(BufferCompleteEvent())
                        }
                        // Pause is forwarded only when the store holds no scheduled value;
                        // otherwise the controls are left as they are.
                        if (store.playbackState.scheduled.flow.value == null) {
                            playbackSync.activeService().pause()
                        }
                    }
                }
                // Written last so that every case above sees the state from before this update.
                playbackSync.playbackState = state
            }

            // Kinds 2, 3 and 4 all pass an event name and an optional property map straight to
            // logEvent.
            2 -> {
                val eventName = (input as String)
                val map = (extra as Map<String, Any?>?)
                (a as AnalyticsLogger).logEvent(eventName, map)
            }

            3 -> {
                val eventName = (input as String)
                val map = (extra as Map<String, Any?>?)
                (a as AnalyticsLogger).logEvent(eventName, map)
            }

            4 -> {
                val eventName = (input as String)
                val map = (extra as Map<String, Any?>?)
                (a as AnalyticsLogger).logEvent(eventName, map)
            }

            5 -> { // PlayheadModeHandler seek handling
                val command = (input as SeekCommand)
                val continuation = (extra as Continuation2)
                val handler = a as PlayheadModeHandler
                // Runs on every seek command, before the store is read.
                handler.timeTranslator.update()
                val exoPlayer = handler.exoPlayer
                val playbackService = handler.playbackService
                val eventEmitter = handler.eventEmitter
                when (command) {
                    is AbsoluteSeek -> {
                        val visibility = command.visibility
                        val target = command.target
                        val targetTime = target.time
                        val targetSource = target.sourceId
                        // Only public seeks record playheadMode and emit a start event; non-public
                        // seeks still move the player but emit nothing.
                        if (visibility == Visibility.Public) {
                            handler.playheadMode = command
                            val origin = command.origin
                            // Each side of the event pairs the source found by its id with its
                            // time, origin first and then target.
                            val seekStartEvent = SeekStartEvent(
                                TimePair(playbackService.findSource(origin.sourceId), origin.time),
                                TimePair(playbackService.findSource(targetSource), targetTime),
                            )
                            eventEmitter.emit(seekStartEvent)
                        }
                        // Looks up the target source id in the current timeline; the first element
                        // of the matching window is the index used for the seek.
                        val timeline = exoPlayer.timeline()
                        val window = TimelineLookup.findWindow(timeline, targetSource)
                        val windowIndex: Int? = window?.first
                        // A source missing from the timeline stops the seek with
                        // IllegalStateException before any command is posted, after a public start
                        // event has already been emitted.
                        if (windowIndex == null) {
                            throw IllegalStateException("No window index found for seek target $target")
                        }
                        // A target time of Double.MAX_VALUE means no position: 12.5 is converted
                        // with toMicros, while Double.MAX_VALUE becomes the marker below.
                        val seekTime: Double? = if (targetTime != Double.MAX_VALUE) targetTime else null
                        // -9223372036854775807L marks an unset position
                        val positionMs = if (seekTime != null) TimeConversions.toMicros(seekTime) else -9223372036854775807L
                        exoPlayer.post(SeekToWindow(windowIndex, positionMs, exoPlayer))
                    }
                    is RelativeSeek -> {
                        val visibility = command.visibility
                        val target = command.target
                        if (visibility == Visibility.Public) {
                            handler.playheadMode = command
                            eventEmitter.emit(SeekRelativeStartEvent(command.origin, target))
                        }
                        val store = handler.store
                        // Reads the live window of the active source; the value is cast to
                        // LiveWindowInformation, so a missing window throws.
                        val sourceId = store.playbackState.activeSource.flow.value
                        val liveWindowValue = store.getState(TrackSelector::class, sourceId).liveWindow.flow.value
                        val liveWindow = liveWindowValue as LiveWindowInformation
                        // The active source is cast to SourceController to read the type from its
                        // source config.
                        val sourceType = (playbackService.activeSource() as SourceController).sourceConfig.type
                        val windowStart = liveWindow.startMs
                        // The window start is divided by 1000 and subtracted from the target. With
                        // a non-HLS source, startMs 10000 and target 30.0, this converts 20.0;
                        // with HLS and hlsOffsetMs 2000 the start becomes 8000, so it converts
                        // 22.0.
                        val positionMs = TimeConversions.toMicros(
                            target - (if (sourceType == SourceType.Hls) windowStart - liveWindow.hlsOffsetMs else windowStart) / 1000.0,
                        )
                        val seekMode = command.seekMode
                        // A missing seek mode, or one that maps to no parameters, falls back to
                        // the command without a mode.
                        val seekParameters = if (seekMode != null) SeekModeMapper.toSeekParameters(seekMode) else null
                        if (seekParameters == null) {
                            exoPlayer.post(SeekRelativeNoMode(1, positionMs, exoPlayer))
                        } else {
                            exoPlayer.post(SeekRelativeWithMode(exoPlayer, seekParameters, positionMs))
                        }
                    }
                    is SeekEnd -> {
                        // Emits the complete event that matches the kind of seek recorded at its
                        // start, then clears the record. It emits nothing when no public seek is
                        // pending.
                        val previous = handler.playheadMode
                        if (previous is AbsoluteSeek) {
                            eventEmitter.emit(SeekCompleteEvent())
                        } else if (previous is RelativeSeek) {
                            eventEmitter.emit(SeekRelativeCompleteEvent())
                        }
                        handler.playheadMode = null
                    }
                }
            }

            6 -> { // AdVolumeSync
                val volumeState = (input as VolumeState)
                val continuation = (extra as Continuation2)
                val adVolumeSync = a as AdVolumeSync
                // Both branches first set the ad player's volume to the raw level and report that
                // level divided by 100. They differ only in calling mute or unmute and in the
                // final muted flag of the tracked event.
                val muted = volumeState.muted
                val adPlayer = adVolumeSync.adPlayer
                val level = volumeState.volume
                if (muted) {
                    val firstSession = adPlayer.adSession
                    val tracker = adPlayer.tracker
                    // Each step reads adPlayer.adSession again and is skipped when it is null;
                    // tracking also needs the tracker's current adItem.
                    if (firstSession != null) {
                        val player = firstSession.playerHolder.get()
                        player.setVolume(level)
                        val adItem = tracker.adItem
                        if (adItem != null) {
                            val delegate = player.delegate
                            tracker.track(VolumeChanged(adItem, delegate.isMuted(), (level / 100f), delegate.isMuted()))
                        }
                    }
                    val secondSession = adPlayer.adSession
                    if (secondSession != null) {
                        val player = secondSession.playerHolder.get()
                        val delegate = player.delegate
                        // wasMuted is read before mute(), so the tracked event carries the earlier
                        // state together with the delegate's volume divided by 100.
                        val wasMuted = delegate.isMuted()
                        player.mute()
                        val adItem = tracker.adItem
                        if (adItem != null) {
                            tracker.track(VolumeChanged(adItem, wasMuted, (delegate.volume / 100f), true))
                        }
                    }
                } else {
                    val firstSession = adPlayer.adSession
                    val tracker = adPlayer.tracker
                    if (firstSession != null) {
                        val player = firstSession.playerHolder.get()
                        player.setVolume(level)
                        val adItem = tracker.adItem
                        if (adItem != null) {
                            val delegate = player.delegate
                            tracker.track(VolumeChanged(adItem, delegate.isMuted(), (level / 100f), delegate.isMuted()))
                        }
                    }
                    val secondSession = adPlayer.adSession
                    if (secondSession != null) {
                        val player = secondSession.playerHolder.get()
                        val delegate = player.delegate
                        val wasMuted = delegate.isMuted()
                        player.unmute()
                        val adItem = tracker.adItem
                        if (adItem != null) {
                            tracker.track(VolumeChanged(adItem, wasMuted, (delegate.volume / 100f), false))
                        }
                    }
                }
            }

            7 -> { // MainNavigator navigateTo
                val route = (input as String)
                // The route and flag are passed unchanged to navigateTo.
                val flag = (extra as Boolean)
                (a as MainNavigator).navigateTo(route, flag)
            }

            else -> { // cast session volume
                val volumeState = (input as VolumeState)
                val continuation = (extra as Continuation2)
                // When there is no current cast session, the branch does nothing.
                val device = CastUtils.currentSession((a as CastSessionSource).castContext)
                if (device != null) {
                    // The device volume is multiplied by 100 and rounded before it is compared
                    // with the target. A device at 0.456 gives 46, so a target of 46 sends
                    // nothing, while a target of 50 sends 0.5.
                    val currentVolume = MathHelpers.roundToInt(device.volume * 100)
                    val targetVolume = volumeState.volume
                    if (currentVolume != targetVolume) {
                        // An IOException from setVolume is dropped, and the mute sync below still
                        // runs.
                        try {
                            device.setVolume(targetVolume / 100.0)
                        } catch (e: IOException) {
                        }
                    }
                    val remoteMuted = device.isMute
                    val muted = volumeState.muted
                    // Mute is sent only when the device flag differs from the wanted one, and an
                    // IOException is dropped here as well.
                    if (remoteMuted != muted) {
                        try {
                            device.setMute(muted)
                        } catch (e: IOException) {
                        }
                    }
                }
            }
        }
        // Every kind returns Unit, so the caller gets no result back.
        return Unit
    }
}
