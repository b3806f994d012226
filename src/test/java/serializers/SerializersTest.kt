package serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.CastPayload
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SerializersTest {
    @Test
    fun playerEventsAreWrittenAndReadAsJson() {
        assertEquals("{}", Json.encodeToString(SeekedSerializer, PlayerEvent.Seeked()))
        val adError = """{"adItem":null,"code":1001,"message":"timeout"}"""
        assertEquals(adError, Json.encodeToString(AdErrorSerializer, Json.decodeFromString(AdErrorSerializer, adError)))
        assertEquals("""{"currentTime":3.5,"deviceName":"TV"}""", Json.encodeToString(CastPayloadSerializer, CastPayload(3.5, "TV")))
        val track = Json.decodeFromString(ThumbnailTrackSurrogateSerializer, """{"url":"https://cdn/t.vtt","default":true}""")
        assertEquals("""{"url":"https://cdn/t.vtt","default":true}""", Json.encodeToString(ThumbnailTrackSurrogateSerializer, track))
    }

    @Test
    fun jsonMissingARequiredFieldIsRejected() {
        assertThrows(SerializationException::class.java) { Json.decodeFromString(AdErrorSerializer, """{"adItem":null,"message":"x"}""") }
        assertThrows(SerializationException::class.java) { Json.decodeFromString(CastPayloadSerializer, """{"currentTime":1.0}""") }
        assertThrows(SerializationException::class.java) { Json.decodeFromString(ThumbnailTrackSurrogateSerializer, """{"id":"t"}""") }
    }
}
