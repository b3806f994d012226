package subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.analyticsTracker
import app.billing.BillingHelper
import app.data.ContentTokenProvider
import app1001.common.domain.model.subscription.Subscription
import app1001.common.domain.model.subscription.SubscriptionType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A plan on sale (MultiCaseCallback case 23 reads optionTitle and price.IQ.frequency). */
data class SubscriptionOption(
    val productId: String,
    val optionTitle: String,
    val type: SubscriptionType?,
    val price: OptionPrice?,
)

data class OptionPrice(val IQ: PlanPrice?)

data class PlanPrice(val amount: String, val currency: String, val frequency: String)

/** The plan that the user chose and that ConfirmPurchase buys. */
data class PendingPurchase(val productId: String)

/** What the screen tells the user once an action ends. */
enum class SubscriptionMessage { LoadFailed, PurchaseNotCompleted, Subscribed, NoPurchasesToRestore, Restored, VoucherRedeemed, VoucherRefused }

data class SubscriptionUiState(
    val options: List<SubscriptionOption> = emptyList(),
    val selectedOption: SubscriptionOption? = null,
    val purchase: PendingPurchase? = null,
    val isPurchaseInProgress: Boolean = false,
    val paymentMethod: String = "google_play",
    val subscription: Subscription? = null,
    val message: SubscriptionMessage? = null,
)

sealed interface SubscriptionEvent

/** Buys the pending purchase (app/ui/grid/CallbackDispatcher.kt id 12). */
object ConfirmPurchase : SubscriptionEvent

object RestorePurchases : SubscriptionEvent

/** The analytics event tracked when a purchase is confirmed. */
object ConfirmPurchaseTracking : (app.analytics.AnalyticsEvent) -> Unit {
    override fun invoke(event: app.analytics.AnalyticsEvent) {
        event.name = "confirm_purchase_clicked"
    }
}

/**
 * The subscription screen: the plans from the backend, the chosen plan bought through billing,
 * store purchases restored into a subscription at the backend, and vouchers redeemed.
 */
class SubscriptionViewModel(
    private val repository: ContentTokenProvider,
    val billing: BillingHelper,
) : ViewModel() {
    val mutableState = MutableStateFlow(SubscriptionUiState())
    val uiState: StateFlow<SubscriptionUiState> = mutableState

    init {
        viewModelScope.launch {
            repository.plans()
                .onSuccess { plans -> mutableState.update { it.copy(options = plans) } }
                .onFailure { mutableState.update { it.copy(message = SubscriptionMessage.LoadFailed) } }
        }
        billing.purchaseUpdates.onEach { onPurchaseCompleted(it) }.launchIn(viewModelScope)
    }

    fun selectOption(option: SubscriptionOption) {
        mutableState.update { it.copy(selectedOption = option, purchase = PendingPurchase(option.productId)) }
    }

    /**
     * What CallbackDispatcher id 12 does with the screen's events; the route hands events here
     * until that dispatcher is built.
     */
    fun onEvent(event: SubscriptionEvent) {
        when (event) {
            ConfirmPurchase -> {
                analyticsTracker().track(ConfirmPurchaseTracking)
                mutableState.value.purchase?.let { purchase ->
                    mutableState.update { it.copy(isPurchaseInProgress = true) }
                    viewModelScope.launch { confirmPurchase(purchase) }
                }
            }
            RestorePurchases -> viewModelScope.launch { restorePurchases() }
        }
    }

    /** Asks billing to buy the plan; unless the store takes the purchase, it is not completed. */
    suspend fun confirmPurchase(purchase: PendingPurchase) {
        val result = billing.launchPurchase(purchase.productId)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            mutableState.update { it.copy(isPurchaseInProgress = false, message = SubscriptionMessage.PurchaseNotCompleted) }
        }
    }

    /** A purchase that the store completed: acknowledged at the backend, then tracked as a success. */
    private suspend fun onPurchaseCompleted(purchase: Purchase) {
        val subscription = acknowledge(purchase)
        mutableState.update {
            it.copy(
                isPurchaseInProgress = false,
                subscription = subscription ?: it.subscription,
                message = if (subscription != null) SubscriptionMessage.Subscribed else SubscriptionMessage.PurchaseNotCompleted,
            )
        }
        if (subscription != null) trackSuccess(subscription)
    }

    /** The store's unacknowledged purchases are acknowledged at the backend and the subscription refreshed. */
    suspend fun restorePurchases() {
        val pending = billing.queryPurchases().filter { !it.isAcknowledged }
        if (pending.isEmpty()) {
            mutableState.update { it.copy(message = SubscriptionMessage.NoPurchasesToRestore) }
            return
        }
        val restored = pending.mapNotNull { acknowledge(it) }.lastOrNull()
        mutableState.update {
            it.copy(
                subscription = restored ?: it.subscription,
                message = if (restored != null) SubscriptionMessage.Restored else SubscriptionMessage.NoPurchasesToRestore,
            )
        }
    }

    fun redeemVoucher(code: String, onRedeemed: () -> Unit) {
        viewModelScope.launch {
            repository.redeemVoucher(code)
                .onSuccess {
                    mutableState.update { it.copy(message = SubscriptionMessage.VoucherRedeemed) }
                    onRedeemed()
                }
                .onFailure { mutableState.update { it.copy(message = SubscriptionMessage.VoucherRefused) } }
        }
    }

    private suspend fun acknowledge(purchase: Purchase): Subscription? =
        repository.acknowledge(
            package_code = purchase.signature,
            sku = purchase.products.firstOrNull().orEmpty(),
            purchaseDate = purchase.purchaseTime.toString(),
            purchaseToken = purchase.purchaseToken,
            orderId = purchase.orderId.orEmpty(),
        ).mapCatching { repository.getActiveSubscription().getOrThrow().subscriptions.lastOrNull() }.getOrNull()

    /** What MultiCaseCallback case 23 fills in; sent only for a completed purchase. */
    private fun trackSuccess(subscription: Subscription) {
        val state = mutableState.value
        analyticsTracker().track {
            name = "subscription_success"
            putProperty("package_type", state.selectedOption?.optionTitle ?: "")
            putProperty("subscription_period", subscription.type?.name ?: "")
            putProperty("subscription_value", "${state.selectedOption?.price?.IQ?.frequency}")
            putProperty("subscription_method", state.paymentMethod)
        }
    }
}
