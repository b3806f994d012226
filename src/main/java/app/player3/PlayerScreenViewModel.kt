package app.player3

/** The Bitmovin player screen's view model under the name that AdTagCollector's kinds 11 and 12 use. */
typealias PlayerScreenViewModel = BitmovinViewModel
