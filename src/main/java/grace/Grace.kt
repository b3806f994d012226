package grace

import app1001.common.domain.model.isp.GracePeriodStatus

/** The subscription grace screen's state, its expiry event and the view model that takes its events (app/replay/ActionInvoker.kt kind 11). */
data class GraceUiState(val gracePeriodStatus: GracePeriodStatus? = null)

object GracePeriodExpired

fun interface GraceViewModel {
    fun onEvent(event: Any)
}
