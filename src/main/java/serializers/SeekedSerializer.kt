/*
 * Seeked has no fields, so it is written as an empty structure, such as {} in JSON, and only an
 * empty structure is accepted when reading it back.
 */
@file:[Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") OptIn(kotlinx.serialization.InternalSerializationApi::class)]
package serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object SeekedSerializer : KSerializer<PlayerEvent.Seeked> {
    override val descriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Seeked", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.Seeked {
        val structDecoder = decoder.beginStructure(descriptor)
        val i = structDecoder.decodeElementIndex(descriptor)
        // -1 is CompositeDecoder.DECODE_DONE; any other index means the input held an element that
        // this zero-element descriptor cannot name, so the input is rejected.
        if (i != -1) throw UnknownFieldException(i)
        structDecoder.endStructure(descriptor)
        return PlayerEvent.Seeked()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Seeked) {
        val structureEncoder = encoder.beginStructure(descriptor)
        structureEncoder.endStructure(descriptor)
    }
}
