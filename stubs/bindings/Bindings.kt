/* Stand-in for the player SDK's binding module (package bindings), as app/player/di/AppComponent.java calls it. */
package bindings

object BindingDefaults : di.Provider2 {
    override fun get(): Any? = null
}

/**
 * A binding over one provider: kind 28 the player's empty low-latency API (ads/bridge/PlayerImpl's slot it feeds), kind 26 the
 * renderer config (over the player config) that the store is built with, kind 22 the ad config (over the context), kind 3 the
 * VR renderer holder, kind 15 the ad event sender (over the emitter); others keep the provider's value.
 */
class SingleDependencyFactory(@JvmField val provider: di.Provider2, @JvmField val kind: Int) : di.Provider2 {
    override fun get(): Any? = when (kind) {
        28 -> latency.EmptyLowLatencyApi()
        26 -> core.RendererConfig()
        22 -> adconfig.AdsConfig()
        3 -> vr.VrRendererHolder(null)
        15 -> ads.AdPlaybackEventSender()
        else -> provider.get()
    }
}
