package detail

/**
 * What the detail screen's call-to-action area shows (ui/CtaContent.kt): the button's spinner while
 * loading, which of its two messages, and the button's trailing content.
 */
data class DetailState(
    val isLoading: Boolean = false,
    val showPrimaryMessage: Boolean = false,
    val showTrailingContent: Boolean = false,
)
