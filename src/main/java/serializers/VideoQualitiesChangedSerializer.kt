/*
 * Serializes VideoQualitiesChanged as two lists of P7.a_2, old then new, with each item resolved
 * through a contextual serializer. deserialize reads the lists in any order, tracks which arrived
 * in a bitmask and fails unless both did; serialize always writes both.
 */
@file:[Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") OptIn(kotlinx.serialization.InternalSerializationApi::class)]
package serializers

import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object VideoQualitiesChangedSerializer :
    KSerializer<SourceEvent.VideoQualitiesChanged> {
    /**
     * The indices 0 and 1, fixed by the addElement order, are the numbers used in the
     * decodeSerializableElement and encodeSerializableElement calls below.
     */
    override val descriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.VideoQualitiesChanged",
        null,
        2
    ).apply {
        addElement("oldVideoQualities", isOptional = false)
        addElement("newVideoQualities", isOptional = false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualitiesChanged {
        val structDecoder = decoder.beginStructure(descriptor)
        var field1Set = 0

        // These are nullable only to mark "not yet read"; the event constructor receives non-null
        // lists.
        var oldVideoQualities: List<P7.a_2>? = null
        var newVideoQualities: List<P7.a_2>? = null

        while (true) {
            when (val i = structDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // With a null fallback, P7.a_2 must be registered contextually in the
                    // SerializersModule. The list serializer is non-nullable, so an explicit null
                    // in the input fails to decode as a list.
                    oldVideoQualities = structDecoder.decodeSerializableElement(
                        descriptor, 0, ListSerializer(ContextualSerializer(P7.a_2::class, null, emptyArray())), oldVideoQualities
                    )
                    field1Set = field1Set or 0b1
                }
                1 -> {
                    newVideoQualities = structDecoder.decodeSerializableElement(
                        descriptor, 1, ListSerializer(ContextualSerializer(P7.a_2::class, null, emptyArray())), newVideoQualities
                    )
                    field1Set = field1Set or 0b10
                }
                else -> throw UnknownFieldException(i)
            }
        }

        structDecoder.endStructure(descriptor)
        // A missing newVideoQualities leaves the mask at 0b01, so the exception names that
        // element.
        if (field1Set != 0b11) {
            throwMissingFieldException(field1Set, 0b11, descriptor)
        }

        // The !! cannot throw once the check passes, because each bit is set only after
        // decodeSerializableElement has stored a non-null list.
        return SourceEvent.VideoQualitiesChanged(oldVideoQualities!!, newVideoQualities!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualitiesChanged) {
        val structureEncoder = encoder.beginStructure(descriptor)
        structureEncoder.encodeSerializableElement(
            descriptor, 0, ListSerializer(ContextualSerializer(P7.a_2::class, null, emptyArray())), value.oldVideoQualities
        )
        // Both lists are written unconditionally, which matches deserialize's requirement that
        // both be present.
        structureEncoder.encodeSerializableElement(
            descriptor, 1, ListSerializer(ContextualSerializer(P7.a_2::class, null, emptyArray())), value.newVideoQualities
        )
        structureEncoder.endStructure(descriptor)
    }
}
