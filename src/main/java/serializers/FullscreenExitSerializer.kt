/*
 * FullscreenExit carries no data: serialize emits an empty structure, and deserialize returns a
 * new FullscreenExit once it confirms that the input structure is empty.
 */
@file:[Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") OptIn(kotlinx.serialization.InternalSerializationApi::class)]
package serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object FullscreenExitSerializer : KSerializer<PlayerEvent.FullscreenExit> {
    override val descriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenExit", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenExit {
        val structDecoder = decoder.beginStructure(descriptor)
        val i = structDecoder.decodeElementIndex(descriptor)
        // The first decodeElementIndex call must return DECODE_DONE, which is -1; any real index
        // cannot belong to this zero-element descriptor and raises UnknownFieldException.
        if (i != -1) throw UnknownFieldException(i)
        structDecoder.endStructure(descriptor)
        return PlayerEvent.FullscreenExit()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenExit) {
        val structureEncoder = encoder.beginStructure(descriptor)
        // Nothing is written between begin and end, so the JSON output is {}.
        structureEncoder.endStructure(descriptor)
    }
}
