package app.collect

import com.bitmovin.analytics.api.AnalyticsConfig
import kotlin.reflect.KClass
import source.PlayerSource

/**
 * The player SDK's own source object. Components attached to the source are kept in its
 * registry, one per class.
 */
class SourceController(val analyticsConfig: AnalyticsConfig?) : PlayerSource {
    val registry = Registry()

    class Registry {
        val components = mutableMapOf<KClass<*>, Any>()

        fun register(component: Any) {
            components[component::class] = component
        }
    }
}
