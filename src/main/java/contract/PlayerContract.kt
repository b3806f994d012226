/*
 * PlayerEvent values travel from the player screen into its view model. PlayerEffect values carry
 * back to the screen the results that should act only once. Objects are single instances compared
 * by identity, while the data classes compare by their fields.
 */
package contract

import android.content.Context

/** What the Bitmovin player screen asks its view model to do (BitmovinViewModel.handleEvent). */
sealed class PlayerEvent {
    object Exit : PlayerEvent()
    data class SeekTo(val position: Double) : PlayerEvent()
    data class Share(val context: Context) : PlayerEvent()
    object Retry : PlayerEvent()
    data class AutoPlayNextChanged(val enabled: Boolean) : PlayerEvent()
    data class WideContentChanged(val isWide: Boolean) : PlayerEvent()
    data class SettingsVisibilityChanged(val visible: Boolean) : PlayerEvent()
    object DismissMessage : PlayerEvent()
    object DismissPrompt : PlayerEvent()
    /**
     * Position and duration are both in milliseconds, unlike SeekTo's Double position.
     */
    data class ProgressChanged(val positionMs: Long, val durationMs: Long) : PlayerEvent()
    object SaveProgress : PlayerEvent()
    object PlayMedia : PlayerEvent()
    /**
     * Each index defaults to null, so one event can carry any subset of the three choices.
     */
    data class TrackSelected(
        val subtitleIndex: Int? = null,
        val audioIndex: Int? = null,
        val qualityIndex: Int? = null,
    ) : PlayerEvent()
    data class SetupBrightcove(val context: Context, val extras: Map<String, Any>) : PlayerEvent()
    data class ErrorChanged(val isError: Boolean) : PlayerEvent()
    object TogglePlayPause : PlayerEvent()
    object Back : PlayerEvent()
    object OpenSettings : PlayerEvent()
    object Forward : PlayerEvent()
    object Rewind : PlayerEvent()
    object ExternalAction : PlayerEvent()
    object ViewAction : PlayerEvent()
    object NoAction : PlayerEvent()
}

/** One-off effects of the Bitmovin player's view model: the playback token fetched, leave the screen. */
sealed class PlayerEffect {
    /**
     * As a data class, its toString prints the whole token.
     */
    data class TokenReceived(val token: String) : PlayerEffect()
    object NavigateBack : PlayerEffect()
}
