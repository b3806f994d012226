/*
 * Fetches the latest subscriptions. When the first one paid through an ISP is past its expiry
 * date, it records an expired grace period, the ISP name and the formatted expiry date in the view
 * model's state flow. Failures are only logged.
 */
package app.managesubscription

import app.util.date.parseDateTime
import app.util.format.DateFormatter
import app1001.common.domain.model.isp.GracePeriodStatus
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.updateAndGet
import timber.log.Timber

internal suspend fun latestSubscriptionCoroutine(viewModel: ManageSubscriptionViewModel) {
    // fetchLatest returns a Result, and apply lets both the success branch and onFailure run on
    // that same value.
    viewModel.subscriptionRepository.fetchLatest().apply {
        if (isSuccess) {
            getOrThrow().let { latestResponse ->
                val current = LocalDateTime.now(ZoneId.systemDefault())
                // The null-safe check skips null entries and non-ISP payment methods; a missing
                // list or no match leaves the state unchanged.
                latestResponse.subscriptions?.firstOrNull {
                    it?.paymentMethod == "isp"
                }?.let { subscription ->
                    val expiryDate = subscription.expiryDate
                    // an ISP subscription past its expiry date is in the expired grace period
                    if (expiryDate != null && current.isAfter(parseDateTime(expiryDate))) {
                        // updateAndGet swaps in the copied state atomically and reruns the lambda
                        // if the flow changed at the same time.
                        viewModel._stateFlow.updateAndGet {
                            val statusFunction: Function1<String, GracePeriodStatus> = GracePeriodStatus::ExpiredGracePeriod
                            // A null ispName becomes an empty string, both inside the status and
                            // in the separate ispName field.
                            val gracePeriodStatus = statusFunction(subscription.ispName ?: "")
                            val subscriptionExpiredDate = subscription.expiryDate.toString().let { date ->
                                DateFormatter.format(date)
                            }
                            val ispName= subscription.ispName ?: ""
                            it.copy(
                                gracePeriodStatus = gracePeriodStatus,
                                subscriptionExpiredDate = subscriptionExpiredDate,
                                ispName = ispName
                            )
                        }
                    }
                }
            }
        }
        // A failure is only written to the debug log, and the state stays as it was.
        onFailure { Timber.d(it) }
    }
}
