package app.castresult

/** A cast load's success under the package that the Brightcove player's cast starter imports. */
typealias CastResultSuccess = app.collect.CastResultSuccess
