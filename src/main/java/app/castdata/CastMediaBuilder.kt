package app.castdata

/** The cast custom data builder under the name that the Brightcove player's cast starter calls. */
typealias CastMediaBuilder = CastCustomData
