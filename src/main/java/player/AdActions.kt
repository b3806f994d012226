package player

/** What the ads overlay's skip button asks of the ad player. */
fun interface AdActions {
    fun skipAd()
}
