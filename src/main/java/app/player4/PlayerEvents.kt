package app.player4

import android.app.Activity
import app1001.common.domain.model.Media
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/** What the Brightcove player screen tells its view model (PlayerViewModel.onEvent). */
interface PlayerEvent

/** Player events of the cast and share kind. */
interface CastAction : PlayerEvent

/** Effects that carry a token. */
interface AuthAction

object RetryClicked : PlayerEvent

object NavigateBack : PlayerEvent

data class ControlsVisibilityChanged(val isVisible: Boolean) : PlayerEvent

data class FullScreenChanged(val isFullScreen: Boolean) : PlayerEvent

data class TracksChanged(val trackInfo: MappingTrackSelector.MappedTrackInfo?) : PlayerEvent

data class SettingsVisibilityChanged(val isVisible: Boolean) : PlayerEvent

data class CastStateChanged(val isCasting: Boolean) : PlayerEvent

data class ErrorVisibilityChanged(val isError: Boolean) : PlayerEvent

data class SaveProgress(val position: Long, val duration: Long) : PlayerEvent

data class ScheduleHideControls(val delayMillis: Long) : PlayerEvent

data class TrackSelected(val subtitleIndex: Int? = null, val audioIndex: Int? = null, val qualityIndex: Int? = null) : PlayerEvent

data class UpNextChanged(val upNext: Media?) : PlayerEvent

/** A player event (an ad's start or end) that the screen passes on. */
class VideoEventReceived : PlayerEvent

/** The live button: the activity asks to go to the live edge. */
data class ActivityEvent(val activity: Activity) : PlayerEvent

data class PlaybackPausedEvent(val isPaused: Boolean) : PlayerEvent

/** The controls' auto-play switch (PlayerValueHandler kind 0): whether the next episode plays by itself. */
data class ToggleEvent(val isEnabled: Boolean) : PlayerEvent
