// Stand-in for the Bitmovin analytics SDK's log configuration: the level written to the log. Whether the ad state blocks an ad break.
package app.util

import app.loglevel.LogLevel

object LogConfig {
    var logLevel = LogLevel.ERROR
}

/** Whether the player's ad state keeps an ad break from starting: an ad is loading or playing. */
fun app.store.PlaybackContext.AdState.isAdStateBlocking() = this != app.store.PlaybackContext.AdState.None
