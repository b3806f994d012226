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
