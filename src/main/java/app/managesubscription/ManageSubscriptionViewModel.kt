/*
 * Drives the manage-subscription screen: it holds one ManageSubscriptionViewState in a
 * MutableStateFlow and rewrites it as config changes and as subscription lookups finish. On start
 * it loads the active subscription. When none is found or the lookup fails, it shows Manage and
 * Restore entries and starts collecting billing purchase updates. Each incoming purchase is
 * acknowledged through the purchase repository, the outcome is tracked in analytics, and the
 * subscription is fetched again. The billing connection ends when the view model is cleared.
 */
package app.managesubscription

import app.analytics.AnalyticsHub
import app.base.PlayerViewModel
import app.config.ConfigProvider
import androidx.lifecycle.viewModelScope
import app.data.ContentTokenProvider
import app.data.DispatcherProvider
import app.di.SessionHolder
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.domain.RestoreUseCase
import app.billing.BillingHelper
import timber.log.Timber

internal class ManageSubscriptionViewModel(
    internal val subscriptionRepository: ContentTokenProvider,
    private val purchaseRepository: ContentTokenProvider,
    private val ioDispatcher: DispatcherProvider,
    private val configProvider: ConfigProvider,
    private val restoreUseCase: RestoreUseCase,
    applicationContext: SessionHolder,
) : PlayerViewModel() {

    /**
     * The initial grace-alert flag is read with runBlocking, so construction waits on
     * configProvider before any state exists.
     */
    private val _state = MutableStateFlow(
        ManageSubscriptionViewState(
            isGracePeriodAlertHidden = runBlocking { configProvider.isGraceAlertHidden() }
        )
    )
    override val state: StateFlow<ManageSubscriptionViewState> = _state
    internal val _stateFlow: MutableStateFlow<ManageSubscriptionViewState> get() = _state

    /**
     * BillingHelper is built while holding BillingHelper.lock, so its construction is serialized
     * with any other code synchronizing on that lock.
     */
    internal val billingClient: BillingHelper =
        synchronized(BillingHelper.lock) {
            BillingHelper(applicationContext)
        }

    init {
        // Every config emission re-reads the grace-alert flag and copies the ISP name into state;
        // launchIn ties this collection to viewModelScope, so it stops when the view model is
        // cleared.
        configProvider.configFlow.onEach { configData ->
            launchTask {
                _state.update { current ->
                    current.copy(
                        isGracePeriodAlertHidden = runBlocking { configProvider.isGraceAlertHidden() },
                        ispName = configData.ispName.value
                    )
                }
            }
        }.launchIn(viewModelScope)

        launchTask {
            loadActiveSubscription()
        }
    }

    /**
     * With at least one subscription, the first one fills subscription, a single SubscriptionType
     * item and subscriptionPackageCode (0 when absent); an empty list or a failure both fall back
     * to Manage and Restore and start listening for purchases.
     */
    private suspend fun loadActiveSubscription() {
        subscriptionRepository.getActiveSubscription()
            .onSuccess { response ->
                if (response.subscriptions.isNotEmpty()) {
                    // Show subscriptions
                    _state.update { current ->
                        current.copy(
                            subscription = response.subscriptions.firstOrNull(),
                            manageSubscriptionItems = listOf(
                                ManageSubscriptionItem.SubscriptionType(response.subscriptions.first().type)
                            ),
                            subscriptionPackageCode = response.subscriptions.firstOrNull()?.packageCode
                                ?: 0
                        )
                    }
                } else {
                    // Show restore button
                    _state.update { it.copy(manageSubscriptionItems = listOf(ManageSubscriptionItem.Manage, ManageSubscriptionItem.Restore)) }
                    billingClient.purchaseUpdates.onEach { purchases ->
                        onPurchasesUpdated(purchases)
                    }.launchIn(viewModelScope)
                }
            }
            .onFailure { error ->
                _state.update {
                    // Only the failure path also resets showSubscriptionRestoringDialog to false;
                    // the empty-list branch leaves it as it was.
                    it.copy(
                        manageSubscriptionItems = listOf(ManageSubscriptionItem.Manage, ManageSubscriptionItem.Restore),
                        showSubscriptionRestoringDialog = false
                    )
                }

                billingClient.purchaseUpdates.onEach { purchases ->
                    onPurchasesUpdated(purchases)
                }.launchIn(viewModelScope)
                Timber.d(error)
            }
    }

    override fun onCleared() {
        billingClient.endConnection()
    }

    /**
     * Maps one Purchase onto acknowledge's fields: the first product id or an empty string,
     * purchaseTime as a decimal string, orderId or an empty string, and signature as package_code.
     * Either outcome is tracked and then followed by refreshSubscription in a new coroutine, so
     * this function returns without waiting for the refresh.
     */
    private suspend fun onPurchasesUpdated(purchase: Purchase) {
        val sku = purchase.products.firstOrNull().orEmpty()
        val timestamp = purchase.purchaseTime.toString()
        val purchaseToken = purchase.purchaseToken
        val orderNumber = purchase.orderId.orEmpty()
        val package_code = purchase.signature

        val result = purchaseRepository.acknowledge(
            package_code = package_code,
            sku = sku,
            purchaseDate = timestamp,
            purchaseToken = purchaseToken,
            orderId = orderNumber,
        )

        result.onSuccess {
            AnalyticsHub.tracker.track(TrackEventLambda.restoreSuccessEvent)
            viewModelScope.launch {
                refreshSubscription()
            }
        }

        result.onFailure {
            AnalyticsHub.tracker.track(TrackEventLambda.restoreNetworkFailureEvent)
            viewModelScope.launch {
                refreshSubscription()
            }
        }
    }

    /**
     * Whatever the lookup returns, the restoring dialog is hidden; Refreshed is sent only when the
     * response holds at least one subscription.
     */
    private suspend fun refreshSubscription() {
        subscriptionRepository.getActiveSubscription()
            .onSuccess { response ->
                val subscriptionEmpty = response.subscriptions.isEmpty()

                _state.update { it.copy(showSubscriptionRestoringDialog = false) }

                if (!subscriptionEmpty) {
                    sendEvent(ManageSubscriptionEvent.Refreshed)
                }
            }
            .onFailure {
                _state.update { it.copy(showSubscriptionRestoringDialog = false) }
            }
    }

    /**
     * The flag is set only after restoreUseCase.restore() returns without throwing.
     */
    internal suspend fun hideGracePeriodAlert() {
        restoreUseCase.restore()
        _state.update { it.copy(isGracePeriodAlertHidden = true) }
    }
}
