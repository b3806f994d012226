/*
 * Holds the account's latest subscriptions; both the list and each of its entries may be null.
 */
package app1001.common.domain.model.subscription

/** The account's latest subscriptions (app/managesubscription/LatestSubscriptionCoroutine.kt). */
data class LatestSubscriptionsResponse(
    val subscriptions: List<LatestSubscription?>? = null,
)

/**
 * Every field is a nullable string, null when absent.
 */
data class LatestSubscription(
    val paymentMethod: String? = null,
    val ispName: String? = null,
    val expiryDate: String? = null,
)
