/* Stand-in for the player SDK's platform module (package platform), as app/player/di/AppComponent.java calls it. */
package platform

import application.ApplicationComponent

object PlatformDefaults {
    @JvmField val ROOT_BINDING: di.Provider2 = di.ProviderWrapper(core.RootCoroutineScope())
    @JvmField val NESTED_BINDING: di.Provider2 = di.ProviderWrapper(null)
    @JvmField val EXPORTED_BINDING: di.Provider2 = di.ProviderWrapper(ads.AdViewHolder())
}

/** A platform binding over the application component and one provider: kind 1 the player's main-thread handler; others keep the provider's value. */
class PlatformFactory(@JvmField val component: ApplicationComponent, @JvmField val provider: di.Provider2, @JvmField val kind: Int) : di.Provider2 {
    override fun get(): Any? = if (kind == 1) android.os.Handler(android.os.Looper.getMainLooper()) else provider.get()
}
