/*
 * Stand-in for the Bitmovin player SDK's live configuration (com.bitmovin.player.api.live), under
 * the shrunk getter names that app/collect/LiveConfigResolver.kt reads: the player's LiveConfig (a:
 * its low-latency config, c: its target latency in seconds, negative when unset, d: its
 * synchronization entries), the low-latency config (a: target latency, b and c: the catch-up and
 * fall-back synchronization), and the per-source config that the resolver builds from them.
 */
package com.bitmovin.player.api.live

class LiveConfig(
    @JvmField val a: LowLatencyConfig? = null,
    @JvmField val c: Double = -1.0,
    @JvmField val d: List<Any> = emptyList(),
)

class LowLatencyConfig(
    @JvmField val a: Double,
    @JvmField val b: LowLatencySynchronizationConfig? = null,
    @JvmField val c: LowLatencySynchronizationConfig? = null,
)

/** A playback-speed synchronization step: b the latency threshold in seconds, c the playback rate. */
class LowLatencySynchronizationConfig(@JvmField val b: Double, @JvmField val c: Float)

data class TargetSynchronizationConfig(val threshold: Double, val playbackRate: Float)

data class SourceLiveConfig(
    val targetLatency: Double?,
    val catchupConfig: TargetSynchronizationConfig,
    val fallbackConfig: TargetSynchronizationConfig,
    val synchronization: List<Any>,
) {
    /** The target latency under the shrunk getter name the SDK's playhead check reads. */
    val a: Double? get() = targetLatency
}
