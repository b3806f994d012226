package app.cast

/** The cast media factory under the name that the Brightcove player's cast starter (app/player3/CastSessionStarter.kt) calls. */
typealias MediaInfoFactory = app.castinfo.CastMediaInfoFactory
