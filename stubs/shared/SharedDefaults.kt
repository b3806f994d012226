/* Stand-in for the player SDK's shared bindings (package shared), as app/player/di/AppComponent.java reads them. */
package shared

object SharedDefaults {
    @JvmField val SHARED_BINDING: di.Provider2 = di.ProviderWrapper(app.dependency.DependencyCreator())
    @JvmField val APP_BINDING: di.Provider2 = di.ProviderWrapper(null)
}
