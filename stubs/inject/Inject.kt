/* Stand-in for the Bitmovin player SDK's Dagger provider types under the SDK's renamed names (package inject), as the player graphs call it. */
package inject

/** javax.inject.Provider under the SDK's renamed name. */
interface Provider2<T> : javax.inject.Provider<T>
/** Dagger's InstanceFactory holding the player config, as app/collect/ConfigurableProviderFactory.java reads it. */
class ProviderWrapper(@JvmField val playerConfig: Any?) : Provider2<Any?> {
    override fun get(): Any? = playerConfig
}
