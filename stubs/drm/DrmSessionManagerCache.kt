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
