package subscription

/** The subscription screen's catalog items (app/replay/ActionInvoker.kt kind 4 reads it). */
object SubscriptionCatalog {
    val items: List<Any> = emptyList()
}
