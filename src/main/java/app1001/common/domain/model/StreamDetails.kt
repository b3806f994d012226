package app1001.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parsed by Gson from the "mpeg_streaming_details" JSON (app/catalog/VideoMapper.kt:85-88,
 * app/player4/VideoPlayerHelper.kt:178). All defaults, so Kotlin emits the no-arg constructor Gson
 * needs and absent keys stay "" instead of null. JSON key names are
 */
@Parcelize
data class StreamDetails(
    val protectionScheme: String = "",
    val pid: String = "",
    val streamingUrl: String = "",
) : Parcelable
