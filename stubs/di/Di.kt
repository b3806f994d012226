/* Stand-in for the Bitmovin player SDK's Dagger provider types under the SDK's renamed names (package di), as app/collect/ServiceFactory.kt calls them. */
package di

/** javax.inject.Provider under another of the SDK's renamed names (sc.e_2, which every graph's providers are, extends it). */
interface Provider2 {
    fun get(): Any?
}
/** Dagger's InstanceFactory: a provider of one instance it keeps. */
class ProviderWrapper(@JvmField val instance: Any?) : Provider2 {
    override fun get(): Any? = instance
}
