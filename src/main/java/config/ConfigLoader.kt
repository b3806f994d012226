package config

import app1001.common.domain.model.mika.MikaConfigurationResponse
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The configuration last fetched, for readers that can't wait for a fetch; the empty
 * configuration until the first one.
 */
class ConfigLoader {
    val updates = MutableStateFlow(MikaConfigurationResponse.EMPTY)

    fun getConfiguration(): MikaConfigurationResponse = updates.value

    fun getConfig(): MikaConfigurationResponse = updates.value
}
