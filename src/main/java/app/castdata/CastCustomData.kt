package app.castdata

import org.json.JSONObject

/** The custom data a cast load carries: the player's own, the content flags, the cast parameter (the key id) and the content token. */
object CastCustomData {
    fun build(
        customData: JSONObject?,
        isStarzplayContent: Boolean,
        isWideContent: Boolean,
        kid: String,
        tokenizeUrl: String?,
    ): JSONObject = JSONObject(customData?.toString() ?: "{}")
        .put("isStarzplayContent", isStarzplayContent)
        .put("isWideContent", isWideContent)
        .put("castParameter", kid)
        .put("contentToken", tokenizeUrl ?: JSONObject.NULL)
}
