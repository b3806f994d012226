/*
 * Checks the kotlinx.serialization serializers for player events, tracks, codes and enum values.
 * Writing gives the exact JSON text shown, and reading then writing gives back the same text. JSON
 * lacking a required field, or holding an unknown value, is refused with SerializationException.
 * Some serializers come from SerializerFactory or LazyConstants, called with an index and cast to
 * the expected KSerializer.
 */
package serializers

import app.config.CueTextSerializer
import app.config.LazyConstants
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.source.SourceNetworkConfig
import kotlinx.serialization.KSerializer
import com.bitmovin.player.api.event.data.CastPayload
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import vtt.VttPositionAlign

class SerializersTest {
    @Test
    fun playerEventsAreWrittenAndReadAsJson() {
        // Seeked carries no fields, so it is written as an empty object.
        assertEquals("{}", Json.encodeToString(SeekedSerializer, PlayerEvent.Seeked()))
        val adError = """{"adItem":null,"code":1001,"message":"timeout"}"""
        // Decoding then encoding returns the same text, keeping the field order adItem, code,
        // message and the null adItem.
        assertEquals(adError, Json.encodeToString(AdErrorSerializer, Json.decodeFromString(AdErrorSerializer, adError)))
        assertEquals("""{"currentTime":3.5,"deviceName":"TV"}""", Json.encodeToString(CastPayloadSerializer, CastPayload(3.5, "TV")))
        // The thumbnail surrogate reads url and default and writes them back in that order.
        val track = Json.decodeFromString(ThumbnailTrackSurrogateSerializer, """{"url":"https://cdn/t.vtt","default":true}""")
        assertEquals("""{"url":"https://cdn/t.vtt","default":true}""", Json.encodeToString(ThumbnailTrackSurrogateSerializer, track))
    }

    @Test
    fun jsonMissingARequiredFieldIsRejected() {
        // This text lacks code.
        assertThrows(SerializationException::class.java) { Json.decodeFromString(AdErrorSerializer, """{"adItem":null,"message":"x"}""") }
        // This text lacks deviceName.
        assertThrows(SerializationException::class.java) { Json.decodeFromString(CastPayloadSerializer, """{"currentTime":1.0}""") }
        // This text lacks url.
        assertThrows(SerializationException::class.java) { Json.decodeFromString(ThumbnailTrackSurrogateSerializer, """{"id":"t"}""") }
    }

    @Test
    fun tracksCodesAndQualityChangesAreWrittenAsJson() {
        val sub = """{"id":"en","label":"English","language":"en","url":"https://cdn/en.vtt","format":"text/vtt","roles":[],"isDefault":true,"isForced":false}"""
        // Empty roles and both the default and forced flags survive the round trip.
        assertEquals(sub, Json.encodeToString(SubtitleTrackSerializer, Json.decodeFromString(SubtitleTrackSerializer, sub)))
        val audio = """{"url":null,"label":"Arabic","id":"ar","isDefault":false,"language":"ar","roles":[]}"""
        // Fields the constructor doesn't set are written as a null url, a false isDefault and
        // empty roles.
        assertEquals(audio, Json.encodeToString(AudioTrackSerializer, AudioTrack("ar", "Arabic", "ar")))
        // A warning code is written as its bare number, not as an object.
        assertEquals("7", Json.encodeToString(PlayerWarningCodeSerializer, F7.l_2(7)))
        // The serializer's descriptor carries the serial name CueText.
        assertEquals("CueText", CueTextSerializer().serializer().descriptor.serialName)
        val qualities = SourceEvent.VideoQualitiesChanged(emptyList(), emptyList())
        assertEquals("""{"oldVideoQualities":[],"newVideoQualities":[]}""", Json.encodeToString(VideoQualitiesChangedSerializer, qualities))
        // The value is read by its name; the cast to KSerializer<AdSourceType> is unchecked.
        assertEquals(AdSourceType.Ima, Json.decodeFromString(SerializerFactory(17)() as KSerializer<AdSourceType>, "\"Ima\""))
        @Suppress("UNCHECKED_CAST")
        val align = LazyConstants(10).invoke() as KSerializer<VttPositionAlign>
        // LineLeft is written with the serial name line-left, not its Kotlin name.
        assertEquals("\"line-left\"", Json.encodeToString(align, VttPositionAlign.LineLeft))
    }

    @Test
    fun unknownOrMissingValuesAreRejected() {
        val adSources = SerializerFactory(17)() as KSerializer<AdSourceType>
        // A name matching no AdSourceType is refused.
        assertThrows(SerializationException::class.java) { Json.decodeFromString(adSources, "\"Vast\"") }
        // This text lacks newVideoQualities.
        assertThrows(SerializationException::class.java) { Json.decodeFromString(VideoQualitiesChangedSerializer, """{"oldVideoQualities":[]}""") }
        assertThrows(NotImplementedError::class.java) { Json.decodeFromString(PlayerWarningCodeSerializer, "7") }
        // An index past the last gives the network config's contextual serializer, which no module registers.
        val fallback = SerializerFactory(99)() as KSerializer<SourceNetworkConfig>
        assertThrows(SerializationException::class.java) { Json.encodeToString(fallback, SourceNetworkConfig()) }
    }
}
