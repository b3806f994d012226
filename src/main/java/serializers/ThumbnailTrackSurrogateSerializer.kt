/*
 * Plugin-style serializer for ThumbnailTrackSurrogate with three nullable elements. deserialize
 * gathers the values and a bitmask of the elements seen, then hands both to the surrogate
 * constructor. serialize always writes url, but writes id and default only when they are non-null.
 */
@file:[Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") OptIn(kotlinx.serialization.InternalSerializationApi::class)]
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object ThumbnailTrackSurrogateSerializer : GeneratedSerializer<ThumbnailTrackSurrogate> {
    /**
     * Passing this as the generated serializer lets the descriptor get element serializers from
     * childSerializers; the serial name "default" maps to the isDefault property.
     */
    override val descriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.ThumbnailTrackSurrogate", this, 3).apply {
        addElement("url", isOptional = false)
        addElement("id", isOptional = true)
        addElement("default", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the element indices: url, id, default.
        return arrayOf(String.serializer().nullable, String.serializer().nullable, Boolean.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): ThumbnailTrackSurrogate {
        val dec = decoder.beginStructure(descriptor)
        var field1Set = 0

        var url: String? = null
        var id: String? = null
        var isDefault: Boolean? = null
        while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    url = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), url)
                    // Bit n marks element n as present; input {"url":"a","default":true} gives
                    // 0b101.
                    field1Set = field1Set or 0b1
                }
                1 -> {
                    id = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), id)
                    field1Set = field1Set or 0b10
                }
                2 -> {
                    isDefault = dec.decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), isDefault)
                    field1Set = field1Set or 0b100
                }
                else -> throw UnknownFieldException(i)
            }
        }

        dec.endStructure(descriptor)
        // No required-field check is done here; the mask goes to the surrogate constructor, which
        // receives exactly which elements appeared.
        return ThumbnailTrackSurrogate(field1Set, url, id, isDefault)
    }

    override fun serialize(encoder: Encoder, value: ThumbnailTrackSurrogate) {
        val structureEncoder = encoder.beginStructure(descriptor)
        // Element 0 is not optional, so url is written even when it is null.
        structureEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.url)
        // Skipping a null id means a reader sees no element 1 and leaves that bit unset, which is
        // not the same as reading an explicit null.
        if (value.id != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.id)
        }
        if (value.isDefault != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.isDefault)
        }
        structureEncoder.endStructure(descriptor)
    }

    /**
     * There are no generic parameters, so there are no type-argument serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
