/*
 * Draws the manage-subscription screen from ManageSubscriptionViewModel's state. SubscriptionBody
 * lays out one subscription's plan, end date and ISP, one Text per line. ManageSubscriptionRoute
 * draws the view model's items in order and runs one shared purchase check, once on opening and
 * again on each Restore click. It keeps two pieces of Compose state: whether a restore has
 * finished, and the grace banner's visibility, which a callback given to
 * stateFlowCollectorCoroutine writes and SubscriptionGraceContent reads.
 */
package subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.AnalyticsHub
import app.managesubscription.ManageSubscriptionItem
import app.managesubscription.ManageSubscriptionViewModel
import app.managesubscription.PurchaseFilterCollector
import app.managesubscription.SubscriptionContent
import app.managesubscription.TrackEventLambda
import app.managesubscription.stateFlowCollectorCoroutine
import app.util.format.DateFormatter
import app.player3.SubscriptionGraceContent
import app1001.common.domain.model.subscription.PaymentMethod
import app1001.common.domain.model.subscription.Subscription
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import mobile.app.R

/** The subscription's plan, end date and ISP (app/player4/PlayerComposables.kt SubscriptionContent). */
@Composable
fun SubscriptionBody(subscription: Subscription) {
    Column {
        // A null type gives an empty line rather than no Text.
        Text(subscription.type?.name.orEmpty())
        // With a null endDate only the label and a trailing space remain; otherwise DateFormatter
        // formats the date.
        Text("${stringResource(R.string.subscription_end_date)} ${subscription.endDate?.let { DateFormatter.format(it) }.orEmpty()}")
        // No ISP line at all when the payment method or its ispName is null.
        subscription.paymentMethod?.ispName?.let { Text(it) }
    }
}

/**
 * The manage-subscription screen: the active subscription, or Manage (to the subscription screen)
 * and Restore. On opening and on each restore the store's purchases are checked: unacknowledged
 * ones are acknowledged, and with none the latest subscriptions are checked for an ISP grace period
 * that has expired, whose banner and dialog show until the user confirms.
 */
@Composable
fun ManageSubscriptionRoute(onSubscribe: () -> Unit, onBack: () -> Unit) {
    val viewModel: ManageSubscriptionViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    // Flips to true only once a Restore click's check has returned, and nothing resets it, so from
    // then on the no-purchases text follows hasUnconfirmedSubscription alone.
    val restored = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val showGraceBanner = remember { mutableStateOf(false) }
    // One lambda for both checks: the billing client's restorePurchases result is emitted into a
    // PurchaseFilterCollector built with 0, a FlowCollector that drops what it gets, and the view
    // model.
    val checkPurchases: suspend () -> Unit = {
        PurchaseFilterCollector(0, FlowCollector {}, viewModel).emit(viewModel.billingClient.restorePurchases())
    }
    // Keyed on the view model, so the check runs once per instance and not on every recomposition.
    LaunchedEffect(viewModel) { checkPurchases() }
    // The view model's dismissals close the grace period's dialog.
    LaunchedEffect(viewModel) { stateFlowCollectorCoroutine(viewModel) { visible -> showGraceBanner.value = visible } }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.subscription_back)) }
        // One element per item, in the list's order; SubscriptionType builds SubscriptionContent
        // with 2 and the state's subscription and calls it at once.
        state.manageSubscriptionItems.forEach { item ->
            when (item) {
                is ManageSubscriptionItem.SubscriptionType -> SubscriptionContent(2, state.subscription)()
                // Tracks the click before handing over to onSubscribe.
                ManageSubscriptionItem.Manage -> Button(onClick = {
                    AnalyticsHub.tracker.track(TrackEventLambda.manageClickedEvent)
                    onSubscribe()
                }) { Text(stringResource(R.string.manage_subscription)) }
                // Tracking happens on the click; the check itself runs in the composition's scope,
                // so it is cancelled if the route leaves the composition.
                ManageSubscriptionItem.Restore -> Button(onClick = {
                    AnalyticsHub.tracker.track(TrackEventLambda.restoreEvent)
                    scope.launch {
                        checkPurchases()
                        // Reached only after checkPurchases returns; if it throws, restored stays
                        // false.
                        restored.value = true
                    }
                }) { Text(stringResource(R.string.restore_subscription)) }
            }
        }
        // Shown only after a finished restore and only while the state has no unconfirmed
        // subscription.
        if (restored.value && !state.hasUnconfirmedSubscription) Text(stringResource(R.string.no_purchases_to_restore))
        // The grace period's banner and dialog, until the user confirms the alert.
        if (state.gracePeriodStatus != null && !state.isGracePeriodAlertHidden) {
            // The shown Subscription is built only from the state's ispName and expired date.
            // Confirming launches hideGracePeriodAlert through viewModel.launch; any other answer
            // calls dismiss.
            SubscriptionGraceContent(
                state.gracePeriodStatus,
                Subscription(paymentMethod = PaymentMethod(state.ispName), endDate = state.subscriptionExpiredDate),
                onSubscribe,
                { confirmed -> if (confirmed) viewModel.launch { viewModel.hideGracePeriodAlert() } else viewModel.dismiss() },
                {},
                false,
                showGraceBanner,
            )
        }
    }
}
