// Stand-in for the Bitmovin player SDK's cache of DRM session managers (none: no licence is ever granted).
package drm

class DrmSessionManagerCache {
    val sessionManagers: MutableMap<String, DrmSessionManager> = mutableMapOf()
}

class DrmSessionManager {
    val sessionReferences: MutableList<DrmSessionReference> = mutableListOf()

    fun release() {}
}

fun interface DrmSessionReference {
    fun a(eventDispatcher: Any?)
}

/** The SDK's DRM parts that app/collect/PlayerComponentFactory.java hands on (no licence is ever granted). */
class DrmSessionProvider
class LicenseRequest
class TrackSettings
class KeyLoader

/** The DRM config, session and manager as app/collect/DependencyFactory.kt kinds 19-20 build them (no licence is granted). */
class DrmConfig
class DrmSession(val session: core.Session, val config: DrmConfig)
class DrmManager(val playbackService: app.collect.PlaybackService, val httpClientConfig: http.HttpClientConfig)
