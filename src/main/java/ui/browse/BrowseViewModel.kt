/*
 * The browse screen's actions and view model as ads/bridge/PlayerEventForwarder (kinds 21, 22)
 * hands them over; nothing in the first commit builds either, so no action has a body.
 */
package ui.browse

import androidx.lifecycle.ViewModel

sealed interface BrowseAction

class BrowseViewModel : ViewModel() {
    fun onAction(action: BrowseAction) {}
}
