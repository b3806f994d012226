package app.mapper

import app1001.common.domain.model.MediaAsset

/** An asset's analytics properties: its id, title and playback address. */
fun MediaAsset.toAnalyticsMap(): Map<String, String> = mapOf(
    "contentId" to id,
    "contentTitle" to (displayTitle ?: ""),
    "playbackUrl" to brightcoveVideoId,
)
