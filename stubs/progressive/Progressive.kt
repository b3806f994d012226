/* Stand-in for the Bitmovin player SDK's progressive ad parts (package progressive), as the player graphs call it. */
package progressive

class ProgressiveAdProgressTracker(val adPlayer: adplayer.VideoAdPlayer, val eventEmitter: Any?, val timeService: Any?)
class ProgressiveAdPlayer(
    val adPlayer: adplayer.VideoAdPlayer? = null, val handler: Any? = null, val store: Any? = null, val coroutineScope: Any? = null,
    val timeService: Any? = null, val playbackTimeProvider: Any? = null, val playbackService: Any? = null,
    val progressTracker: ProgressiveAdProgressTracker? = null, val eventEmitter: Any? = null,
    val shouldPlayAdBreak: ((Any) -> Boolean)? = null,
)

class ProgressiveAdPlayerFactory(
    val eventEmitter: Any? = null, val timeService: Any? = null, val adComponents: advertising.AdComponents? = null, val handler: Any? = null,
    val store: Any? = null, val coroutineScope: Any? = null, val playbackTimeProvider: Any? = null, val playbackService: Any? = null,
)
