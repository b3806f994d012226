package config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * How many items a container loads at a time: the configuration's carousel display limit, as it
 * is now and as later configurations change it.
 */
class ContainerSettings(private val config: ConfigLoader) {
    val updates: Flow<Int> = config.updates.map { it.video.carouselDisplayLimit }.distinctUntilChanged()

    fun current(): Int = config.getConfig().video.carouselDisplayLimit
}
