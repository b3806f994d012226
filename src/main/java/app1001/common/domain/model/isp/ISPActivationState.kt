package app1001.common.domain.model.isp

/** The progress of an ISP (OSN) activation, as app/event/OsnActivationHandler.kt sets it. */
data class ISPActivationState(
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val isActivationFailed: Boolean = false,
)
