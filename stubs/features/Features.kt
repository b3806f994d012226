/* Stand-in for the player SDK's feature module (package features), as app/player/di/AppComponent.java calls it. */
package features

object FeatureDefaults : di.Provider2 {
    override fun get(): Any? = null
}

/** The feature binding over the context and four more providers: keeps the context's value. */
class FeatureFactory(
    @JvmField val context: di.Provider2, @JvmField val base: di.Provider2, @JvmField val core: di.Provider2,
    @JvmField val extension: di.Provider2, @JvmField val config: di.Provider2, @JvmField val kind: Int,
) : di.Provider2 {
    override fun get(): Any? = null
}
