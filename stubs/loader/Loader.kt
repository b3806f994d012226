/* Stand-in for the Bitmovin player SDK's loaders (package loader), as the player graphs call it. */
package loader

class LoadControlProvider

/** The loader binding of app/player/di/AppComponent.java, over eleven providers: the player's wrapped ExoPlayer (y8.p_2, a PlayerConfigHolder). */
class LoaderFactory(
    @JvmField val context: di.Provider2, @JvmField val store: di.Provider2, @JvmField val root: di.Provider2,
    @JvmField val emitter: di.Provider2, @JvmField val settings: di.Provider2, @JvmField val subtitles: di.Provider2,
    @JvmField val bindings: di.Provider2, @JvmField val wiring: di.Provider2, @JvmField val config: di.Provider2,
    @JvmField val features: di.Provider2, @JvmField val subtitleConfig: di.Provider2, @JvmField val kind: Int,
) : di.Provider2 {
    override fun get(): Any? = y8.p_2()
}
