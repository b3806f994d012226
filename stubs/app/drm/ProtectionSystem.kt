// Stand-in for the Bitmovin player SDK's DRM protection systems.
package app.drm

import kotlinx.serialization.Serializable

@Serializable
enum class ProtectionSystem { Widevine, PlayReady, ClearKey }
