package app.cast

/** The custom data the player hands a cast session (PlayerViewState.castCustomData). */
open class MetadataConverter {
    /** The custom data of a video cast from the player: its id and reference. */
    open fun buildCustomData(video: com.brightcove.player.model.Video): org.json.JSONObject? =
        org.json.JSONObject().put("videoId", video.id).put("referenceId", video.referenceId)
}
