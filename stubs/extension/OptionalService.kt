/* Stand-in for the player SDK's optional extension service that DefaultPlayer disposes. */
package extension

class OptionalService : f8.a_2 {
    override fun dispose() {}
}

/** The extension binding of app/player/di/AppComponent.java. */
object ExtensionDefaults {
    @JvmField val APP_BINDING: di.Provider2 = di.ProviderWrapper(null)
}
