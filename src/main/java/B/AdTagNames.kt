/*
 * Short aliases for the interaction base type and its hover, focus and press events. In P.o0_2
 * only Enter, Focus and Press pick a raised elevation.
 */
package B

// Compose's interactions under their shrunk names (app/playback/ads/AdTagCollector.kt kind 2).
typealias i_2 = androidx.compose.foundation.interaction.Interaction
typealias g_2 = androidx.compose.foundation.interaction.HoverInteraction.Enter
typealias h_2 = androidx.compose.foundation.interaction.HoverInteraction.Exit
typealias d_2 = androidx.compose.foundation.interaction.FocusInteraction.Focus
typealias e_2 = androidx.compose.foundation.interaction.FocusInteraction.Unfocus
/**
 * Exit, Unfocus, Release and Cancel all fall through there to the default elevation.
 */
typealias m = androidx.compose.foundation.interaction.PressInteraction.Press
typealias n_2 = androidx.compose.foundation.interaction.PressInteraction.Release
typealias l_2 = androidx.compose.foundation.interaction.PressInteraction.Cancel
