package uistate

/**
 * What the container section shows as a whole (module/ContainerSectionHost.kt): an error with
 * retry, the containers, or an empty view; [shouldAddTopPadding] pads the top by the insets.
 */
data class ContainerUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val hasNoContent: Boolean = false,
    val shouldAddTopPadding: Boolean = false,
) {
    companion object {
        @JvmField
        val DEFAULT = ContainerUiState()
    }
}
