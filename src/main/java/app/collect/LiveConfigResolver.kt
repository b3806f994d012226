/*
 * Produces the live config for a source. A per-source config is used when one is given; otherwise
 * one is built from the player LiveConfig, and any missing sync settings are filled from two fixed
 * defaults.
 */
package app.collect

import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.live.TargetSynchronizationConfig

object LiveConfigResolver {
    fun resolve(config: SourceLiveConfig?, liveConfig: LiveConfig): SourceLiveConfig {
        if (config != null) return config

        val lowLatency: LowLatencyConfig? = liveConfig.a
        // The target latency is lowLatency.a when low latency is set; otherwise it is liveConfig.c
        // if that is not negative, so -1.0 yields null.
        val targetLatency: Double? = if (lowLatency != null) lowLatency.a else if (liveConfig.c >= 0.0) liveConfig.c else null

        val fastSync: LowLatencySynchronizationConfig? = lowLatency?.b
        val config1: TargetSynchronizationConfig = if (fastSync != null) {
            TargetSynchronizationConfig(fastSync.b, fastSync.c)
        } else {
            fastSyncConfig
        }

        val slowSync: LowLatencySynchronizationConfig? = lowLatency?.c
        val config2: TargetSynchronizationConfig = if (slowSync != null) {
            TargetSynchronizationConfig(slowSync.b, slowSync.c)
        } else {
            slowSyncConfig
        }

        return SourceLiveConfig(targetLatency, config1, config2, liveConfig.d)
    }

    /**
     * These defaults apply when no low-latency sync settings exist; the two differ only in their
     * second value.
     */
    val fastSyncConfig = TargetSynchronizationConfig(Double.POSITIVE_INFINITY, 1.2f)
    val slowSyncConfig = TargetSynchronizationConfig(Double.POSITIVE_INFINITY, 0.95f)
}
