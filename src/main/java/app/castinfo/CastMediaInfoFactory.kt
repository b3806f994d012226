package app.castinfo

import app.player3.CastMetadata
import com.brightcove.player.model.Source
import com.brightcove.player.model.Video
import com.google.android.gms.cast.framework.MediaInfo
import org.json.JSONObject

/** The cast media of a video's source, with its metadata and custom data; none without a source URL. */
object CastMediaInfoFactory {
    fun create(video: Video, source: Source, mediaMetadata: CastMetadata?, customData: JSONObject): MediaInfo? =
        source.url.takeIf { it.isNotEmpty() }?.let { url ->
            MediaInfo(video.id, url, mediaMetadata?.imageUrl ?: "", customData.put("title", mediaMetadata?.title ?: ""))
        }
}
