package app.data

import backend.Playback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The direct stream address of an external channel (Roya), from the playback service. */
class MediaRepository {
    suspend fun getVideoUrl(externalChannelId: String): Result<String> =
        withContext(Dispatchers.IO) { Playback.streamUrl(externalChannelId) }
}
