package app.cast

/** The cast connection's state under the name that the wide-content cast guard (AdTagCollector kind 1) reads. */
typealias CastConnectionState = app.session.ConnectionState
