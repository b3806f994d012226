package app.splash.ui

/**
 * The view that a tracked touch landed on.
 */
data class ViewTarget(
    val className: String?,
    val resourceName: String?,
    val tag: String?,
    val text: String?,
    val source: String,
    val hierarchy: String?,
)
