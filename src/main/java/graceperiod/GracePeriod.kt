/*
 * Draws the grace-period banner and its dialog, leaving visibility to the caller. A banner tap
 * only calls onClick, and the dialog shows while visible is true. Both show the expired text when
 * the status is ExpiredGracePeriod, and the banner text for any other status, null included.
 */
package graceperiod

import androidx.compose.foundation.clickable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app1001.common.domain.model.isp.GracePeriodStatus
import mobile.app.R

/** The grace-period banner; a tap opens the dialog. */
@Composable
fun GracePeriodBanner(status: GracePeriodStatus?, onClick: () -> Unit) {
    val text = if (status is GracePeriodStatus.ExpiredGracePeriod) R.string.grace_period_expired else R.string.grace_period_banner
    Text(stringResource(text), Modifier.clickable(onClick = onClick))
}

/** The grace-period dialog: the ISP and end date, manage, confirm, cancel; dismissing closes it. */
@Composable
fun GracePeriodDialog(
    visible: Boolean,
    status: GracePeriodStatus?,
    ispName: String,
    endDate: String,
    onManage: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A hidden dialog composes nothing at all, not even an empty AlertDialog.
    if (!visible) return
    // Dismissing calls only onDismiss. Manage and cancel both sit in the dismiss slot, and the
    // body joins the ISP name and the end date with a space.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(if (status is GracePeriodStatus.ExpiredGracePeriod) R.string.grace_period_expired else R.string.grace_period_banner)) },
        text = { Text("$ispName $endDate") },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.grace_period_confirm)) } },
        dismissButton = {
            TextButton(onClick = onManage) { Text(stringResource(R.string.manage_subscription)) }
            TextButton(onClick = onCancel) { Text(stringResource(R.string.grace_period_cancel)) }
        },
    )
}
