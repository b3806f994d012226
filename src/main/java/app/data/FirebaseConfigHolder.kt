package app.data

import app1001.common.domain.model.mika.MikaConfigurationResponse
import app1001.common.domain.model.mika.Playback
import config.ConfigLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The player's view of the app configuration: the whole configuration and its playback settings. */
class FirebaseConfigHolder(val configStore: ConfigStore)

class ConfigStore(loader: ConfigLoader) {
    val mikaConfiguration: StateFlow<MikaConfigurationResponse> = loader.updates

    val playerSettings: Flow<Playback> = loader.updates.map { it.playback }.distinctUntilChanged()
}
