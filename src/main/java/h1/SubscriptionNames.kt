// DialogProperties' defaulting constructor under its shrunk name: the mask marks the defaulted
// arguments (app/player3/SubscriptionGraceContent.kt PlayerDialogHost).
package h1

import androidx.compose.ui.window.DialogProperties

@Suppress("UNUSED_PARAMETER")
fun n_2(mask: Int, usePlatformDefaultWidth: Boolean, dismissible: Boolean): DialogProperties =
    DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible, usePlatformDefaultWidth = usePlatformDefaultWidth)
