/*
 * Stand-in for the Amplitude session replay SDK's configuration: the privacy config (mask level),
 * the sampling config, the session replay config that holds both, and the config manager with its
 * remote config server. There is no remote config here: a fetch logs the config in force (its
 * source is local) and reports no change.
 */
package com.amplitude.android.sessionreplay.config

import android.content.Context

enum class MaskLevel { LIGHT, MEDIUM, CONSERVATIVE }

class PrivacyConfig(val maskLevel: MaskLevel? = MaskLevel.MEDIUM)

class SamplingConfig(val captureEnabled: Boolean? = null, val sampleRate: Double? = null)

class SessionReplayConfig(val privacyConfig: PrivacyConfig? = null, val samplingConfig: SamplingConfig? = null)

class RemoteConfigServer(val serverZone: zone.ServerZone, val logger: replay.SessionReplayLogger)

enum class ConfigSource { LOCAL, REMOTE }

class ConfigManager(
    val apiKey: String,
    val optOut: Boolean,
    val enableRemoteConfig: Boolean,
    val localConfig: SessionReplayConfig,
    val server: RemoteConfigServer,
    val storage: replay.Storage,
    val dispatchers: replay.SessionReplayDispatchers,
    val logger: replay.SessionReplayLogger,
) {
    var config = localConfig
        private set

    val configSource = ConfigSource.LOCAL

    val sessionReplayConfig: SessionReplayConfig get() = config

    /** No remote config server answers here, so the config stays the local one and onChanged is not called. */
    fun fetchRemoteConfig(context: Context, library: String, onChanged: (SessionReplayConfig, SessionReplayConfig) -> Unit) {
        logger.debug { app.replay.ActionInvoker(1, this, "Session Replay config").invoke() as String }
    }
}
