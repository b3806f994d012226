/* Stand-in for the player SDK's serial forms of its audio and subtitle tracks, and its channel and program serializers. */
package serializers

import com.bitmovin.player.api.media.MediaTrackRole
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
class AudioTrackSurrogate(
    val url: String?,
    val label: String?,
    val id: String,
    val isDefault: Boolean,
    val language: String?,
    val roles: List<@Contextual MediaTrackRole>,
)

@Serializable
class SubtitleTrackSurrogate(
    val id: String,
    val label: String?,
    val language: String?,
    val url: String?,
    val format: String?,
    val roles: List<@Contextual MediaTrackRole>,
    val isDefault: Boolean,
    val isForced: Boolean,
)

object ChannelSerializer : KSerializer<JsonObject> by JsonObject.serializer()

object ProgramSerializer : KSerializer<JsonObject> by JsonObject.serializer()

/** kotlinx-serialization's serializer reference and the builder arguments that app/mapping/SwitchLambda.kt kinds 6 and 14 pass. */
class SerializerRef(val serializer: Any?)

class SourceHolder(val source: Any?)

class ArgumentHolder(val source: SourceHolder, val kind: Int)
