package config

import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineDispatcher
import scheduling.Scheduler

private val loaders = WeakHashMap<Scheduler, ConfigLoader>()

/**
 * The configuration kept in the configuration store [config]: every loader over the same store
 * sees the same configuration.
 */
@Suppress("UNUSED_PARAMETER")
fun ConfigLoader(dispatcher: CoroutineDispatcher, settings: Scheduler, storage: Scheduler, config: Scheduler): ConfigLoader =
    synchronized(loaders) { loaders.getOrPut(config) { ConfigLoader() } }

/** The app's preferences store (binding 11), as the graph hands it on. */
class ConfigProvider(val preferences: Scheduler)
