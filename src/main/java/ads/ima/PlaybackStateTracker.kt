/*
 * Follows the store's playback status flow for as long as its named scope lives, passing each
 * value to a PlaybackStateChangeCollector. Collection starts at construction, and dispose cancels
 * the scope, which ends it.
 */
package ads.ima

import app.collectors.PlaybackStateChangeCollector
import app.lifecycle.Disposable
import app.player5.createNamedScope
import app.scope.CoroutineScope
import app.store.PlaybackContext
import com.bitmovin.player.api.PlayerConfig
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PlaybackStateTracker(
   val store: PlaybackContext,
   coroutineScope: CoroutineScope,
   val playerConfig: PlayerConfig
) : Disposable {
   
   var lastPlaybackState: Any = emptySet<Any>()
   
   val scope = coroutineScope.createNamedScope(null)
   
   init {
      scope.launch {
         store.getPlaybackState().playbackStatus.flow.collect(PlaybackStateChangeCollector(this@PlaybackStateTracker, 4))
      }
   }
   
   override fun dispose() {
      scope.cancel()
   }
}
