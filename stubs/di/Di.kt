/* Stand-in for the Bitmovin player SDK's Dagger provider types under the SDK's renamed names (package di), as app/collect/ServiceFactory.kt and app/player/di/AppComponent.java call them. */
package di

/** javax.inject.Provider under another of the SDK's renamed names (sc.e_2, which every graph's providers are, extends it). */
interface Provider2 {
    fun get(): Any?
}
/** Dagger's InstanceFactory: a provider of one instance it keeps (of wraps one). */
class ProviderWrapper(@JvmField val instance: Any?) : sc.e_2<Any?> {
    override fun get(): Any? = instance

    companion object {
        @JvmStatic
        fun of(instance: Any?): ProviderWrapper = ProviderWrapper(instance)
    }
}

/** Dagger's DoubleCheck: cached(provider) asks the provider once and keeps its value (sc.a_2). */
object Providers {
    @JvmStatic
    fun cached(provider: Any): Provider2 = sc.a_2.a(provider)
}
