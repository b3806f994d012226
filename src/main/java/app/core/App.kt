package app.core

/** The application under the name that AdTagCollector's kinds cast their context to. */
typealias App = android.app.Application

/** The player's disposable services under the name the syncs implement. */
typealias Disposable = lifecycle.PlaybackSourceListener
