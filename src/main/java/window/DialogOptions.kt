// compose-ui's DialogProperties under the name that compiled code (app1001/ui/compose/ComposeUtils.kt) uses.
package window

import androidx.compose.ui.window.DialogProperties

/**
 * DialogProperties: bit 0 of [defaults] leaves dismissOnBackPress at its default (true); the dialog
 * is not dismissed by a click outside it and sizes itself rather than taking the platform's width.
 */
fun DialogOptions(defaults: Int, dismissOnClickOutside: Boolean, usePlatformDefaultWidth: Boolean): DialogProperties =
    DialogProperties(
        dismissOnBackPress = defaults and 1 != 0,
        dismissOnClickOutside = dismissOnClickOutside,
        usePlatformDefaultWidth = usePlatformDefaultWidth,
    )
