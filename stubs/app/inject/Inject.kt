/* Stand-in for the Bitmovin player SDK's Dagger provider types under the SDK's renamed names (package app.inject) (package app.inject), as the player graphs call it. */
package app.inject

/** javax.inject.Provider under another of the SDK's renamed names. */
interface Factory<T> : javax.inject.Provider<T>
/** Dagger's InstanceFactory: a provider of one instance it keeps (inject's and app.di's, under this name). */
open class ProviderWrapper<T>(instance: T) : inject.ProviderWrapper<T>(instance), Factory<T>
