/*
 * Starts the view model's state work by building a flow of mapped player state changes and
 * launching its collection in the view model scope, then loading initial data and refreshing.
 */
package app.player3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import premium.ui.MappedFlow

class MediaStateCollector(val owner: PlayerViewModel) {
    public final suspend operator fun invoke() {
        val changes = Wf.e0_2.m(MappedFlow(owner.playerState.asStateFlow(), 3))
        // launchIn returns at once, so the initial load and refresh run while the collection
        // continues in the background.
        AssetLookupLambda(changes, owner, 2).launchIn(owner.viewModelScope)
        owner.loadInitialData()
        owner.refreshSafely()
    }
}
