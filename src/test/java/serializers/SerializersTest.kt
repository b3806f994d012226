package serializers

import com.bitmovin.player.api.event.data.CastPayload
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SerializersTest {
    @Test
    fun castPayloadIsWrittenAndReadAsJson() {
        assertEquals("""{"currentTime":3.5,"deviceName":"TV"}""", Json.encodeToString(CastPayloadSerializer, CastPayload(3.5, "TV")))
        assertEquals(CastPayload(3.5, null), Json.decodeFromString(CastPayloadSerializer, """{"currentTime":3.5,"deviceName":null}"""))
    }

    @Test
    fun thumbnailTrackWritesOnlyItsSetFieldsAndNeedsItsUrl() {
        val track = Json.decodeFromString(ThumbnailTrackSurrogateSerializer, """{"url":"https://cdn/t.vtt","default":true}""")
        assertEquals(Triple("https://cdn/t.vtt", null, true), Triple(track.url, track.id, track.isDefault))
        assertEquals("""{"url":"https://cdn/t.vtt","default":true}""", Json.encodeToString(ThumbnailTrackSurrogateSerializer, track))
        assertThrows(SerializationException::class.java) { Json.decodeFromString(ThumbnailTrackSurrogateSerializer, """{"id":"t"}""") }
        assertThrows(SerializationException::class.java) { Json.decodeFromString(CastPayloadSerializer, """{"currentTime":1.0}""") }
    }
}
