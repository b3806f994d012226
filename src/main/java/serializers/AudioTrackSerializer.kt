/*
 * Serializes AudioTrack by copying its values into an AudioTrackSurrogate and delegating to the
 * surrogate's generated serializer, whose descriptor it reuses so the output shape matches.
 */
package serializers

import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AudioTrackSerializer : KSerializer<AudioTrack> {
    override val descriptor: SerialDescriptor = AudioTrackSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): AudioTrack {
        throw me.j_2("Deserializing AudioTrack is not implemented", 0)
    }

    override fun serialize(encoder: Encoder, value: AudioTrack) {
        // The six accessors are passed positionally, so their order must match the parameters of
        // the surrogate constructor.
        val surrogate = AudioTrackSurrogate(value.a, value.c, value.d, value.e, value.g, value.f)
        encoder.encodeSerializableValue(AudioTrackSurrogate.serializer(), surrogate)
    }
}
