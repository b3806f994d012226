/*
 * Serializes CastPayload as a two-element structure: a double currentTime and a nullable
 * deviceName string. Both elements must be present when reading, though deviceName may be an
 * explicit null.
 */
@file:[Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") OptIn(kotlinx.serialization.InternalSerializationApi::class)]
package serializers

import com.bitmovin.player.api.event.data.CastPayload
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object CastPayloadSerializer : KSerializer<CastPayload> {
    override val descriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.data.CastPayload",
        null,
        2
    ).apply {
        addElement("currentTime", isOptional = false)
        addElement("deviceName", isOptional = false)
    }

    override fun deserialize(decoder: Decoder): CastPayload {
        val structDecoder = decoder.beginStructure(descriptor)
        var field1Set = 0
        // This starting value is never returned for missing input, because the bitmask check below
        // throws first.
        var currentTime = 0.0
        var deviceName: String? = null
        while (true) {
            when (val i = structDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    currentTime = structDecoder.decodeDoubleElement(descriptor, 0)
                    // Bit 0 marks currentTime as read and bit 1 marks deviceName; with both set
                    // the mask is 0b11.
                    field1Set = field1Set or 0b1
                }
                1 -> {
                    deviceName = structDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), deviceName)
                    field1Set = field1Set or 0b10
                }
                else -> throw UnknownFieldException(i)
            }
        }

        structDecoder.endStructure(descriptor)
        // Input with only "currentTime": 1.5 leaves the mask at 0b01, so the exception reports
        // deviceName as missing; {"deviceName": null} sets bit 1 and passes for that element.
        if (field1Set != 0b11) {
            throwMissingFieldException(field1Set, 0b11, descriptor)
        }

        return CastPayload(
            currentTime = currentTime,
            deviceName = deviceName
        )
    }

    override fun serialize(encoder: Encoder, value: CastPayload) {
        val structureEncoder = encoder.beginStructure(descriptor)
        structureEncoder.encodeDoubleElement(descriptor, 0, value.currentTime)
        // deviceName is always written, as null when absent, so the output passes deserialize's
        // two-field check.
        structureEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.deviceName)
        structureEncoder.endStructure(descriptor)
    }
}
