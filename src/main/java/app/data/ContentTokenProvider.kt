package app.data

import app.auth.AuthRepository
import app1001.common.domain.model.subscription.ActiveSubscriptionResponse
import app1001.common.domain.model.subscription.LatestSubscription
import app1001.common.domain.model.subscription.LatestSubscriptionsResponse
import app1001.common.domain.model.subscription.PaymentMethod
import app1001.common.domain.model.subscription.Subscription
import app1001.common.domain.model.subscription.SubscriptionType
import backend.Subscriptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.contentOrNull
import subscription.OptionPrice
import subscription.PlanPrice
import subscription.SubscriptionOption

/**
 * Subscription and token lookups picked by kind. Kind 1 answers the signed-in user's active
 * subscriptions (the settings screen, app/di/ServiceFactory.kt index 7); the subscription and
 * purchase repository's kind gives plans, the active and latest subscriptions, store purchases
 * acknowledged at the backend and vouchers redeemed there.
 */
open class ContentTokenProvider(
    private val authRepository: AuthRepository? = null,
    private val kind: Int = 4,
) {
    suspend fun activeSubscription(): Result<ActiveSubscriptionResponse> {
        check(kind == 1) { "No content token lookup of kind $kind" }
        return checkNotNull(authRepository).activeSubscription()
    }

    /** The signed-in user's active subscriptions as last refreshed (kind 1). */
    val subscriptions = MutableStateFlow<ActiveSubscriptionResponse?>(null)

    /** Looks the signed-in user's active subscriptions up again (the main view model's login-state and resume refreshes). */
    suspend fun refresh() {
        activeSubscription().onSuccess { subscriptions.value = it }
    }

    private suspend fun <T> call(block: () -> T): Result<T> = withContext(Dispatchers.IO) { runCatching(block) }

    /** A playback token for the video, from the playback-token service (the player's catalog lookups carry it). */
    suspend fun fetch(videoId: String): Result<String> = call { backend.Playback.token(videoId).getOrThrow() }

    /** The same token under the name the main activity's playback start calls it by. */
    suspend fun execute(videoId: String): Result<String> = fetch(videoId)

    private fun JsonObject.text(key: String): String? = get(key)?.jsonPrimitive?.contentOrNull

    suspend fun getActiveSubscription(): Result<ActiveSubscriptionResponse> = call {
        ActiveSubscriptionResponse(
            Subscriptions.active().map { record ->
                Subscription(
                    paymentMethod = PaymentMethod(record.text("ispName")),
                    endDate = record.text("endDate"),
                    type = record.text("type")?.let { SubscriptionType.valueOf(it) },
                    packageCode = record["packageCode"]?.jsonPrimitive?.intOrNull,
                )
            }
        )
    }

    open suspend fun fetchLatest(): Result<LatestSubscriptionsResponse> = call {
        LatestSubscriptionsResponse(
            Subscriptions.latest().map { element ->
                (element as? JsonObject)?.let {
                    LatestSubscription(it.text("paymentMethod"), it.text("ispName"), it.text("expiryDate"))
                }
            }
        )
    }

    suspend fun acknowledge(
        package_code: String,
        sku: String,
        purchaseDate: String,
        purchaseToken: String,
        orderId: String,
    ): Result<Unit> = call { Subscriptions.acknowledge(sku, purchaseToken, purchaseDate, orderId) }

    suspend fun plans(): Result<List<SubscriptionOption>> = call {
        Subscriptions.plans().map { plan ->
            val price = plan["price"]?.jsonObject?.get("IQ")?.jsonObject
            SubscriptionOption(
                productId = plan.text("productId").orEmpty(),
                optionTitle = plan.text("title").orEmpty(),
                type = plan.text("type")?.let { SubscriptionType.valueOf(it) },
                price = OptionPrice(price?.let { PlanPrice(it.text("amount").orEmpty(), it.text("currency").orEmpty(), it.text("frequency").orEmpty()) }),
            )
        }
    }

    suspend fun redeemVoucher(code: String): Result<Unit> = call { Subscriptions.redeem(code) }
}
