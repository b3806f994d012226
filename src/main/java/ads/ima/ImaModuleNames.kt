/*
 * Members that the IMA module calls under names that their classes lack: the emitter's log, and
 * the player configuration's reuse-ads-loader tweak (config.j.v).
 */
package ads.ima

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig

/** A log message goes out on the emitter like any event. */
internal fun event.EventEmitter.log(message: logging.LogMessage) = emit(message)

internal val PlayerConfig.j: TweaksConfig get() = tweaksConfig
internal val TweaksConfig.v: Boolean get() = reuseAdsLoader
