/* Stand-in for the Bitmovin player SDK's Bitmovin ad parts (package bitmovinads), as the player graphs call it. */
package bitmovinads

class BitmovinAdScheduler(val adPlayer: adplayer.VideoAdPlayer, val bridge: adevents.AdEventBridge, val store: Any?, val adEventConsumer: Any?)
class BitmovinAdPlayer(
    val scheduler: BitmovinAdScheduler, val adLoader: Any?, val bridge: adevents.AdEventBridge, val adPlayer: adplayer.VideoAdPlayer,
    val adEventConsumer: Any?, val shouldPlayAdBreak: (Any) -> Boolean, val coroutineScope: Any?,
)
