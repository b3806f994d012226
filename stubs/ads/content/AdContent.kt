// Stand-in for the Bitmovin player SDK's ad content loading: a load's result and the list scope that plays an ad list.
package ads.content

import app.config.ErrorInfo

class AdLoadResult(val loaded: Boolean)

interface AdListPlayer {
    fun play()
}

interface ListScope {
    val player: AdListPlayer
    fun handleError(errorInfo: ErrorInfo)
    fun onCompletion()
    fun onPlayerEvent()
}
