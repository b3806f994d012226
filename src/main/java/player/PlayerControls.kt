package player

import app.player3.ComposeMediaController
import app.player3.PlayerViewState
import com.brightcove.player.view.BaseVideoView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow

/**
 * The player screen's media controller (ComposeMediaController under the name and argument names
 * PlayerActivity builds it by), with the callbacks its controls call: the back button, the pause
 * button, the auto-play switch (its name is the first commit's) and the live button.
 */
class PlayerControls(
    dispatcher: CoroutineDispatcher,
    extendedPlayerStateFlow: StateFlow<PlayerViewState>,
    videoView: BaseVideoView,
) : ComposeMediaController(dispatcher, extendedPlayerStateFlow, videoView) {
    var seekFastForwardCallback: (() -> Any?)? = null
    var seekRewindCallback: (() -> Any?)? = null
    var setControlVisibilityCallback: ((Any?) -> Unit)? = null
    var setLiveCallback: (() -> Any?)? = null
}
