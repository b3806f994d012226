package app.localization

/** The player's localised texts (PlayerViewState.localization); DEFAULT until a language loads. */
class Localization {
    companion object {
        @JvmField
        val DEFAULT = Localization()
    }
}
