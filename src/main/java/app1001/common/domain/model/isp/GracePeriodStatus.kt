package app1001.common.domain.model.isp

/** Only ExpiredGracePeriod is ever named; other states are unknown. */
sealed class GracePeriodStatus {
    /** Constructor used as Function1<String, GracePeriodStatus>: app/managesubscription/LatestSubscriptionCoroutine.kt:34 */
    data class ExpiredGracePeriod(val ispName: String) : GracePeriodStatus()
}
