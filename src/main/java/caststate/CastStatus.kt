package caststate

/** The cast connection's state under the name that EventCollector kind 20 reads. */
typealias CastStatus = app.session.ConnectionState
