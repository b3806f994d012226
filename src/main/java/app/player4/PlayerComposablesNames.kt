package app.player4

/** A live stream fell behind its window: playback goes back to the live edge (PlayerComposables' classifyError). */
object SeekToLive : LoadState(true)

/** The player module's composables as app/managesubscription/SubscriptionContent.kt calls them. */
object PlayerComposables {
    /** The subscription's body, when there is one. */
    @androidx.compose.runtime.Composable
    fun SubscriptionContent(subscription: app1001.common.domain.model.subscription.Subscription?) {
        subscription?.let { app.player4.SubscriptionContent(it) }
    }
}
