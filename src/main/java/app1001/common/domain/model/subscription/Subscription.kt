package app1001.common.domain.model.subscription

/**
 * A user's subscription. No-arg construction at app/player3/SubscriptionLoader.kt:19.
 * Not the same class as app1001.common.domain.model.mika.Subscription (config section).
 */
data class Subscription(
    val paymentMethod: PaymentMethod? = null,
    val endDate: String? = null,
    val type: SubscriptionType? = null,
    val packageCode: Int? = null,
)

data class PaymentMethod(
    val ispName: String? = null,
)

/** Only `.name` is read (as "subscription_period"); constants */
enum class SubscriptionType { MONTHLY, YEARLY }
