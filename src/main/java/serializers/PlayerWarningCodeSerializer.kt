/*
 * Writes a warning code as one bare integer taken from the value, under a primitive INT
 * descriptor.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PlayerWarningCodeSerializer : KSerializer<F7.l_2> {
    /**
     * The primitive INT kind makes formats such as JSON emit a plain number, so serialize must
     * make exactly one encodeInt call.
     */
    override val descriptor = PrimitiveSerialDescriptor("PlayerWarningCode", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): F7.l_2 {
        throw me.j_2("Deserialization of PlayerWarningCode not implemented", 0)
    }

    override fun serialize(encoder: Encoder, value: F7.l_2) {
        encoder.encodeInt(value.a)
    }
}
