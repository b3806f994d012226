/*
 * Wraps a user's active subscriptions; an absent list decodes as empty.
 */
package app1001.common.domain.model.subscription

data class ActiveSubscriptionResponse(
    val subscriptions: List<Subscription> = emptyList(),
)
