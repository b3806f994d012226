/*
 * Hand-written structured serializer for AdError with four indexed elements. deserialize reads
 * elements in any order, records each index it sees in a bitmask and rejects input that lacks
 * adItem, code or message. serialize writes the elements in index order and drops a null adConfig
 * unless the format asks for defaults.
 */
@file:[Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") OptIn(kotlinx.serialization.InternalSerializationApi::class)]
package serializers

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdErrorSerializer : KSerializer<PlayerEvent.AdError> {
    /**
     * The element count 4 must equal the number of addElement calls below; the null second
     * argument means the descriptor is given no child serializers.
     */
    override val descriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdError",
        null,
        4
    ).apply {
        // Element indices follow the addElement order, 0 to 3, and both deserialize and serialize
        // refer to fields by these numbers.
        addElement("adItem", isOptional = false)
        addElement("code", isOptional = false)
        addElement("message", isOptional = false)
        // Optional, so input without adConfig still passes the required-field check and leaves
        // adConfig null.
        addElement("adConfig", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdError {
        val structDecoder = decoder.beginStructure(descriptor)
        // Bit n is set when element n is read; reading only code and message gives 0b110.
        var field1Set = 0
        var adItem: AdItem? = null

        var adConfig: z7.d_2? = null
        var code = 0
        var message: String? = null

        while (true) {
            when (val i = structDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // With no fallback serializer, AdItem must be registered contextually in the
                    // format's SerializersModule, or decoding this element fails.
                    adItem = structDecoder.decodeNullableSerializableElement(
                        descriptor, 0, ContextualSerializer(AdItem::class, null, emptyArray()), adItem
                    )
                    field1Set = field1Set or 0b1
                }
                1 -> {
                    code = structDecoder.decodeIntElement(descriptor, 1)
                    field1Set = field1Set or 0b10
                }
                2 -> {
                    message = structDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), message)
                    field1Set = field1Set or 0b100
                }
                3 -> {
                    // If no contextual serializer is registered, the nullable polymorphic fallback
                    // is used; it reads a type discriminator and needs the concrete class
                    // registered as a z7.d_2 subclass.
                    adConfig = structDecoder.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        ContextualSerializer(
                            z7.d_2::class,
                            PolymorphicSerializer(z7.d_2::class).nullable as KSerializer<z7.d_2>,
                            emptyArray()
                        ),
                        adConfig
                    )
                    field1Set = field1Set or 0b1000
                }
                else -> throw UnknownFieldException(i)
            }
        }

        structDecoder.endStructure(descriptor)

        // Only bits 0 to 2 are required. Input that lacks "code" yields 0b101, or 0b1101 when
        // adConfig is present, which masks to 0b101, so the exception names the missing code
        // element.
        if ((field1Set and 0b111) != 0b111) {
            throwMissingFieldException(field1Set, 0b111, descriptor)
        }

        return PlayerEvent.AdError(
            adItem = adItem,
            code = code,
            message = message,
            adConfig = adConfig
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdError) {
        val structureEncoder = encoder.beginStructure(descriptor)
        structureEncoder.encodeNullableSerializableElement(
            descriptor, 0, ContextualSerializer(AdItem::class, null, emptyArray()), value.adItem
        )
        structureEncoder.encodeIntElement(descriptor, 1, value.code)
        structureEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.message)
        // When the format does not encode defaults, a null adConfig is left out entirely, and
        // decoding accepts this because element 3 is optional.
        val isAdConfigEncodingRequired = structureEncoder.shouldEncodeElementDefault(descriptor, 3) || value.adConfig != null
        if (isAdConfigEncodingRequired) {
            structureEncoder.encodeNullableSerializableElement(
                descriptor,
                3,
                ContextualSerializer(
                    z7.d_2::class,
                    PolymorphicSerializer(z7.d_2::class).nullable as KSerializer<z7.d_2>,
                    emptyArray()
                ),
                value.adConfig
            )
        }
        structureEncoder.endStructure(descriptor)
    }
}
