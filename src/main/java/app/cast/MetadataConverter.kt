package app.cast

/** The custom data the player hands a cast session (PlayerViewState.castCustomData). */
open class MetadataConverter
