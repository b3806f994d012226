/* Stand-in for the Bitmovin player SDK's Dagger provider types under the SDK's renamed names (package inject), as the player graphs call it. */
package inject

/** javax.inject.Provider under the SDK's renamed name. */
interface Provider2<T> : javax.inject.Provider<T>
/** Dagger's InstanceFactory holding the player config, as app/collect/ConfigurableProviderFactory.java reads it. */
open class ProviderWrapper<T>(@JvmField val playerConfig: T) : app.di.ProviderWrapper(playerConfig), Provider2<T> {
    override fun get(): T = playerConfig
}
