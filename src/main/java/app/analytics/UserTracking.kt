package app.analytics

/** The user id that the app's tracking reports under: the signed-in user's, or "anonymous" (app/playback/ads/AdTagCollector.kt kind 4). */
object UserTracking {
    var userId: String? = null
        private set

    fun setUserId(id: String) {
        userId = id
    }
}
