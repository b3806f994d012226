// Stand-in for the Bitmovin player SDK's Web UI controls-visibility handler: the flows and listeners it is given (flow: the requested visibility), its player.
package controls

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import playback.Player2

class ControlsVisibilityHandler {
    var setUiVisible: Any? = null
    lateinit var requestedVisible: MutableStateFlow<Boolean>
    val flow: MutableStateFlow<Boolean> get() = requestedVisible
    lateinit var suppressed: MutableStateFlow<Boolean>
    lateinit var scope: CoroutineScope
    var primaryListener: Any? = null
    var secondaryListener: Any? = null
    var tertiaryListener: Any? = null
    lateinit var visible: StateFlow<Boolean>
    var player: Player2? = null
        private set

    fun setPlayer(player: Player2?) {
        this.player = player
    }

    fun dispose() {
        scope.cancel()
    }
}
