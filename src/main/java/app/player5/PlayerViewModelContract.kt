package app.player5

/** The view model that a player's catalog listener reports to: BitmovinViewModel or the Brightcove PlayerViewModel. */
typealias PlayerViewModelContract = androidx.lifecycle.ViewModel
