/* Stand-in for the player SDK's serializers of its subtitle cue settings: each writes a setting's key and reads it back. */
package serializers

import app.config.CueBox
import app.config.CueData
import app.config.CueRegion
import app.config.CueStyle
import app.config.CueText
import app.config.CueTiming
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import serialization.ValueSerializer

abstract class KeyedValueSerializer<T>(name: String, private val entries: List<T>, private val key: (T) -> String) :
    ValueSerializer<T> {
    override val descriptor = PrimitiveSerialDescriptor(name, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(key(value))

    override fun deserialize(decoder: Decoder): T {
        val text = decoder.decodeString()
        return entries.firstOrNull { key(it) == text } ?: throw SerializationException("Unknown value $text")
    }
}

object CueBoxValueSerializer : KeyedValueSerializer<CueBox>("CueBox", CueBox.ENTRIES, { it.key })
object CueDataValueSerializer : KeyedValueSerializer<CueData>("CueData", CueData.ENTRIES, { it.key })
object CueRegionValueSerializer : KeyedValueSerializer<CueRegion>("CueRegion", CueRegion.ENTRIES, { it.key })
object CueStyleValueSerializer : KeyedValueSerializer<CueStyle>("CueStyle", CueStyle.values().asList(), { it.key })
object CueTextValueSerializer : KeyedValueSerializer<CueText>("CueText", CueText.ENTRIES, { it.key })
object CueTimingValueSerializer : KeyedValueSerializer<CueTiming>("CueTiming", CueTiming.ENTRIES, { it.key })
