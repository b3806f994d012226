package app.casting.caf

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Custom data for a media info.
 */
@Serializable
internal data class MediaInfoCustomData(
    val drm: CafDrmConfig?,
    val metadata: Map<String, String>?,
    // Serialized with the serializer registered for this type at runtime
    @Contextual val options: MediaInfoOptions,
)
