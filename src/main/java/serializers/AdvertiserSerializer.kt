/*
 * Serializes Advertiser as a structure of two nullable strings, name and id. Reading requires both
 * keys to appear, even if one holds null, and serialize always writes both so that its output
 * meets that rule.
 */
@file:[Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") OptIn(kotlinx.serialization.InternalSerializationApi::class)]
package serializers

import com.bitmovin.player.api.advertising.vast.Advertiser
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdvertiserSerializer : KSerializer<Advertiser> {
    override val descriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.advertising.vast.Advertiser",
        null,
        2
    ).apply {
        // Declaring both elements required is what lets deserialize treat an absent key as an
        // error rather than as a null.
        addElement("name", isOptional = false)
        addElement("id", isOptional = false)
    }

    override fun deserialize(decoder: Decoder): Advertiser {
        val structDecoder = decoder.beginStructure(descriptor)
        // Bit 0 marks name and bit 1 marks id.
        var field1Set = 0
        var name: String? = null
        var id: String? = null
        while (true) {
            when (val i = structDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // A repeated key is read again and overwrites the earlier value; its bit is
                    // already set, so the mask does not change.
                    name = structDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), name)
                    field1Set = field1Set or 0b1
                }
                1 -> {
                    id = structDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), id)
                    field1Set = field1Set or 0b10
                }
                else -> throw UnknownFieldException(i)
            }
        }

        structDecoder.endStructure(descriptor)
        // {"name":"X"} gives 0b01 and fails, naming id; {"name":"X","id":null} gives 0b11 and
        // builds Advertiser("X", null).
        if (field1Set != 0b11) {
            throwMissingFieldException(field1Set, 0b11, descriptor)
        }

        // Arguments are positional, name first and then id, matching the element order.
        return Advertiser(name, id)
    }

    override fun serialize(encoder: Encoder, value: Advertiser) {
        val structureEncoder = encoder.beginStructure(descriptor)
        structureEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.name)
        structureEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.id)
        structureEncoder.endStructure(descriptor)
    }
}
