/*
 * Registers the subscription, voucher and deep-linked subscription destinations on a navigation
 * graph and draws their screens from SubscriptionViewModel's uiState. Each destination takes its
 * view model from hiltViewModel and forwards the callbacks it was given. SubscriptionScreen sends
 * confirm and restore through onEvent but plan choice straight to selectOption, while
 * VoucherScreen calls redeemVoucher with the typed code. Both screens show the state's current
 * SubscriptionMessage as the string resource that text() maps it to.
 */
package subscription

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.navigation.NavArgumentConfig
import mobile.app.R

/** The subscription graph's route argument: the asset that led here, if any. */
object SubscriptionDestination {
    val arguments = listOf(navArgument("assetId", NavArgumentConfig.StringArgument))
}

/** The subscription deep link, under the app's custom scheme. */
object SubscriptionDeeplinkDestination {
    /**
     * The pattern has no placeholders or query part, so this link carries no arguments into the
     * screen.
     */
    val deepLinks = listOf(navDeepLink { uriPattern = "videoapp://app.videoapp.example/subscription_deeplink" })
}

fun NavGraphBuilder.subscriptionScreens(
    onBack: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPrivacy: () -> Unit,
    onVoucherSelected: (Int) -> Unit,
) {
    // Navigation to the plans screen has to use this exact route; the deep-linked screen below has
    // a route of its own.
    composable("subscription_destination") {
        val viewModel: SubscriptionViewModel = hiltViewModel()
        // A function reference to the view model's own onEvent, so the screen's events reach this
        // same instance.
        SubscriptionScreen(viewModel, viewModel::onEvent, onBack, onOpenTerms, onOpenPrivacy, onVoucherSelected)
    }
}

fun NavGraphBuilder.voucherScreens(
    onBack: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPrivacy: () -> Unit,
    onVoucherSelected: (Int) -> Unit,
    onVoucherRedeemed: () -> Unit,
) {
    composable("voucher_destination") {
        // hiltViewModel scopes the instance to this destination's back stack entry, so its
        // messages and state are separate from the plans screen's view model.
        VoucherScreen(hiltViewModel(), onBack, onOpenTerms, onOpenPrivacy, onVoucherSelected, onVoucherRedeemed)
    }
}

fun NavGraphBuilder.subscriptionDeeplinkScreens(onSubscribed: (Int) -> Unit) {
    composable("subscription_destination_deeplink") {
        val viewModel: SubscriptionViewModel = hiltViewModel()
        val state by viewModel.uiState.collectAsState()
        // Keyed on the message: a change from null to Subscribed calls onSubscribed(0) once, and
        // recompositions with the message unchanged don't call it again.
        LaunchedEffect(state.message) { if (state.message == SubscriptionMessage.Subscribed) onSubscribed(0) }
        // Back leaves without subscribing; only a completed purchase reports tab 0.
        val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // The back button runs the dispatcher's onBackPressed, as the system back does; terms,
        // privacy and the voucher entries get empty callbacks here, so those buttons do nothing.
        SubscriptionScreen(viewModel, viewModel::onEvent, { back?.onBackPressed() }, {}, {}, {})
    }
}

/** The plans, the chosen one bought on confirm, restore, and the voucher and code entries (tabs 0 and 1). */
@Composable
fun SubscriptionScreen(
    viewModel: SubscriptionViewModel,
    onEvent: (SubscriptionEvent) -> Unit,
    onBack: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPrivacy: () -> Unit,
    onVoucherSelected: (Int) -> Unit,
) {
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.subscription_back)) }
        Text(stringResource(R.string.subscription_title))
        state.options.forEach { option ->
            val chosen = option == state.selectedOption
            Text(
                "${option.optionTitle} ${option.price?.IQ?.let { "${it.amount} ${it.currency} / ${it.frequency}" }.orEmpty()}",
                fontWeight = if (chosen) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier.padding(vertical = 8.dp).clickable { viewModel.selectOption(option) },
            )
        }
        Button(
            onClick = { onEvent(ConfirmPurchase) },
            enabled = state.purchase != null && !state.isPurchaseInProgress,
        ) { Text(stringResource(R.string.subscription_confirm)) }
        TextButton(onClick = { onEvent(RestorePurchases) }) { Text(stringResource(R.string.subscription_restore)) }
        // Both entries go through onVoucherSelected, with 0 for the voucher and 1 for the code.
        TextButton(onClick = { onVoucherSelected(0) }) { Text(stringResource(R.string.enter_voucher)) }
        TextButton(onClick = { onVoucherSelected(1) }) { Text(stringResource(R.string.enter_code)) }
        // Only the latest message shows; each new one replaces the last.
        state.message?.let { Text(stringResource(it.text())) }
        TextButton(onClick = onOpenTerms) { Text(stringResource(R.string.subscription_terms)) }
        TextButton(onClick = onOpenPrivacy) { Text(stringResource(R.string.subscription_privacy)) }
    }
}

/** A voucher or code entry, redeemed at the backend into a subscription. */
@Composable
fun VoucherScreen(
    viewModel: SubscriptionViewModel,
    onBack: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPrivacy: () -> Unit,
    onVoucherSelected: (Int) -> Unit,
    onVoucherRedeemed: () -> Unit,
) {
    val state by viewModel.uiState.collectAsState()
    // Kept across recompositions only, not saved across configuration changes.
    val code = remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.subscription_back)) }
        OutlinedTextField(value = code.value, onValueChange = { code.value = it }, label = { Text(stringResource(R.string.voucher_code)) })
        // Disabled for blank text, whitespace included; the code goes to the backend untrimmed,
        // and onVoucherRedeemed runs only after a successful redemption has set VoucherRedeemed.
        Button(onClick = { viewModel.redeemVoucher(code.value, onVoucherRedeemed) }, enabled = code.value.isNotBlank()) {
            Text(stringResource(R.string.voucher_redeem))
        }
        // From the voucher screen only the code entry, index 1, is offered.
        TextButton(onClick = { onVoucherSelected(1) }) { Text(stringResource(R.string.enter_code)) }
        state.message?.let { Text(stringResource(it.text())) }
        TextButton(onClick = onOpenTerms) { Text(stringResource(R.string.subscription_terms)) }
        TextButton(onClick = onOpenPrivacy) { Text(stringResource(R.string.subscription_privacy)) }
    }
}

/**
 * The when is exhaustive over the enum, so every new SubscriptionMessage constant needs a string
 * here before this compiles.
 */
private fun SubscriptionMessage.text(): Int = when (this) {
    SubscriptionMessage.LoadFailed -> R.string.subscription_load_failed
    SubscriptionMessage.PurchaseNotCompleted -> R.string.purchase_not_completed
    SubscriptionMessage.Subscribed -> R.string.subscription_subscribed
    SubscriptionMessage.NoPurchasesToRestore -> R.string.no_purchases_to_restore
    SubscriptionMessage.Restored -> R.string.purchases_restored
    SubscriptionMessage.VoucherRedeemed -> R.string.voucher_redeemed
    SubscriptionMessage.VoucherRefused -> R.string.voucher_refused
}
