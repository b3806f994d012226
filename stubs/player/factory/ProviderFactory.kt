/* The graphs' one-dependency factory (player.factory.ProviderFactory) is app's player/factory/SingleDependencyFactory.kt under another name. */
package player.factory

class ProviderFactory(provider: sc.e_2<*>, id: Int) : sc.e_2<Any> by SingleDependencyFactory(provider, id)
