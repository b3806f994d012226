/*
 * The player SDK's events (PlayerEvent, SourceEvent) under the names that the ad controller and
 * app/ads/bitmovin/AdEventDispatcher.kt use.
 */
package events

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

/**
 * An alias is the same class, so a listener registered under either name matches the same events.
 */
typealias AdClickedEvent = PlayerEvent.AdClicked
typealias AdFinishedEvent = PlayerEvent.AdFinished
typealias AdStartedEvent = PlayerEvent.AdStarted
typealias AudioChangedEvent = PlayerEvent.AudioChanged
typealias AudioQualityChangedEvent = PlayerEvent.AudioQualityChanged
typealias DownloadFinishedEvent = PlayerEvent.DownloadFinished
typealias DroppedFramesEvent = PlayerEvent.DroppedFrames
typealias PausedEvent = PlayerEvent.Paused
typealias PlayEvent = PlayerEvent.Play
typealias PlaybackFinishedEvent = PlayerEvent.PlaybackFinished
/**
 * PlayerErrorEvent and SourceErrorEvent both name a class called Error. Only their outer types,
 * PlayerEvent and SourceEvent, tell them apart.
 */
typealias PlayerErrorEvent = PlayerEvent.Error
typealias PlayingEvent = PlayerEvent.Playing
typealias ReadyEvent = PlayerEvent.Ready
typealias SeekEvent = PlayerEvent.Seek
typealias SeekedEvent = PlayerEvent.Seeked
/**
 * This alias and SourceLoadedEvent are the only ones here taken from SourceEvent; every other
 * alias is a PlayerEvent.
 */
typealias SourceErrorEvent = SourceEvent.Error
typealias SourceLoadedEvent = SourceEvent.Loaded
typealias StallEndedEvent = PlayerEvent.StallEnded
typealias StallStartedEvent = PlayerEvent.StallStarted
/**
 * TimeShiftEvent and TimeShiftedEvent are two different classes, as are SeekEvent and SeekedEvent.
 */
typealias TimeShiftEvent = PlayerEvent.TimeShift
typealias TimeShiftedEvent = PlayerEvent.TimeShifted
typealias VideoQualityChangedEvent = PlayerEvent.VideoQualityChanged
typealias VideoSizeChangedEvent = PlayerEvent.VideoSizeChanged
