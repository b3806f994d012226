/*
 * Converts SubtitleTrack to and from SubtitleTrackSurrogate, so the wire format is whatever the
 * surrogate's generated serializer defines, and both directions share its descriptor.
 */
package serializers

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SubtitleTrackSerializer : KSerializer<SubtitleTrack> {
    override val descriptor = SubtitleTrackSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): SubtitleTrack {
        val sub = decoder.decodeSerializableValue(SubtitleTrackSurrogate.serializer())
        // Arguments are positional, so the surrogate fields must stay in the constructor's order;
        // swapping label and language would still compile but would mislabel the decoded track.
        return SubtitleTrack(
            256,
            sub.id,
            sub.label,
            sub.language,
            sub.url,
            sub.format,
            sub.roles,
            sub.isDefault,
            sub.isForced
        )
    }

    override fun serialize(encoder: Encoder, value: SubtitleTrack) {
        encoder.encodeSerializableValue(
            SubtitleTrackSurrogate.serializer(),
            SubtitleTrackSurrogate(value.g, value.i, value.j, value.a, value.c, value.d, value.e, value.f)
        )
    }
}
