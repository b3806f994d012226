package app.casting.caf

import app.drm.ProtectionSystem

import kotlinx.serialization.Serializable

/**
 * DRM configurations.
 */
@Serializable
internal data class CafDrmConfig(
    val protectionSystem: ProtectionSystem,
    val licenseUrl: String,
    val headers: Map<String, String>,
    val withCredentials: Boolean,
)
