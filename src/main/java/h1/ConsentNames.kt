@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package h1

/** DialogProperties under its shrunk name. */
typealias n_2 = androidx.compose.ui.window.DialogProperties

/** Compose UI's dialog window (its own, private to it), whose parameters kind 7 of the detail actions updates. */
typealias p_2 = androidx.compose.ui.window.DialogWrapper
