// Stand-in for the Bitmovin player SDK's helpers: the no-source warning and the audio quality of a selected audio entry.
package helpers

import audio.AudioQuality
import emitter.PlayerEventEmitter
import event.PlayerWarningEvent
import state.SelectedAudio
import warning.WarningCode

fun warnNoSourceLoaded(emitter: PlayerEventEmitter, methodName: String) =
    emitter.emit(PlayerWarningEvent(WarningCode.NoSourceLoaded, "No source loaded, therefore $methodName has no effect."))

fun toAudioQuality(selected: SelectedAudio): AudioQuality? = selected.quality

class MediaHelper

/** The helper binding of app/player/di/AppComponent.java: the loaders' load control (ComponentFactory2 kind 7). */
object HelperDefaults : di.Provider2 {
    override fun get(): Any? = loader.LoadControlProvider()
}
