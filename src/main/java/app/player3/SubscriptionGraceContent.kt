/*
 * Compose UI for the player's subscription screens. PlayerDialogHost wraps PlayerDialogContent in
 * a dialog container. SubscriptionGraceContent lays out a scrollable subscription summary with a
 * grace-period banner, ISP and end-date rows, and a note, and it drives a grace-period dialog. A
 * shared MutableState flag is the only link between the banner and the dialog: the banner's tap
 * sets it to true, and the dialog's dismiss clears it.
 */
package app.player3

import V0.b
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app1001.common.domain.model.isp.GracePeriodStatus
import app1001.common.domain.model.subscription.Subscription
import dateformat.formatDate
import graceperiod.GracePeriodBanner
import graceperiod.GracePeriodDialog
import playerdialog.PlayerDialogContent
import subscriptionui.SubscriptionDetailRow
import subscriptionui.SubscriptionSummary
import theme.LocalAppColors

/**
 * Passes every argument unchanged to PlayerDialogContent, and passes dismissible next to the fixed
 * 5 and false.
 */
@Composable
fun PlayerDialogHost(
    dismissible: Boolean,
    modifier: Modifier,
    dialogState: W.A0_2,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    firstState: MutableState<Boolean>,
    secondState: MutableState<Boolean>
) {
    vb.l_2.c({}, h1.n_2(5, false, dismissible)) {
        PlayerDialogContent(modifier, dialogState, onConfirm, onCancel, firstState, secondState)
    }
}

@Composable
fun SubscriptionGraceContent(
    status: GracePeriodStatus?,
    subscription: Subscription,
    onManage: () -> Unit,
    onAction: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    isLoading: Boolean,
    showGraceBanner: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        SubscriptionSummary(subscription)
        // The banner is hidden only when the status is ExpiredGracePeriod and isLoading is true. A
        // null status still shows it.
        val showBanner = status is GracePeriodStatus.ExpiredGracePeriod && isLoading
        if (!showBanner) {
            // The lambda has no remember keys, so it keeps the first showGraceBanner it captured.
            // A tap sets that flag to true, which opens the dialog below when status is non-null.
            GracePeriodBanner(status, remember { { showGraceBanner.value = true } })
        }
        // Falls back to "ISP" when there is no payment method or no ispName. The dialog below
        // falls back to an empty string instead.
        val ispName = subscription.paymentMethod?.ispName ?: "ISP"
        SubscriptionDetailRow(label = stringResource(2131952626), value = ispName, highlighted = false)
        // A missing end date shows as an empty value rather than being formatted.
        val endDate = subscription.endDate?.let { formatDate(it) } ?: ""
        SubscriptionDetailRow(label = stringResource(2131952680), value = endDate, highlighted = false)
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            thickness = 1.dp,
            color = LocalAppColors.current.dividerColor
        )
        Text(
            text = stringResource(2131952184, ispName),
            style = TextStyle(
                color = Color(0xFF666775),
                fontSize = 14.sp,
                fontWeight = V0.A_2.b,
                lineHeight = 24.sp
            )
        )
    }
    // The dialog is open only while status is non-null and the flag is true. Clearing either one
    // closes it on recomposition.
    val showBannerNow = status != null && showGraceBanner.value
    // The confirm and cancel lambdas are rebuilt only when onAction changes. They call onAction
    // with true and false.
    GracePeriodDialog(
        showBannerNow,
        status,
        subscription.paymentMethod?.ispName ?: "",
        subscription.endDate?.let { formatDate(it) } ?: "",
        onManage,
        remember(onAction) { { onAction(true) } },
        remember(onAction) { { onAction(false) } },
        remember(onDismiss) {
            {
                // The flag is cleared before onDismiss runs, so the dialog is closed no matter
                // what the callback does.
                showGraceBanner.value = false
                onDismiss()
            }
        }
    )
}
