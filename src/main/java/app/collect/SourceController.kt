package app.collect

import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.player.api.source.SourceConfig
import kotlin.reflect.KClass
import source.PlayerSource

/**
 * The player SDK's own source object: the config it was made from and its id in the playlist.
 * Components attached to the source are kept in its registry, one per class.
 */
class SourceController(
    val analyticsConfig: AnalyticsConfig?,
    val sourceConfig: SourceConfig,
    val sourceId: String,
) : PlayerSource {
    val registry = Registry()

    class Registry {
        val components = mutableMapOf<KClass<*>, Any>()

        fun register(component: Any) {
            components[component::class] = component
        }
    }
}
