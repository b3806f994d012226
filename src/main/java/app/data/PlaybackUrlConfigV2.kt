package app.data

import repository.ConfigRepository

/** Refreshes the content the player screen depends on: the app configuration. */
class PlaybackUrlConfigV2(private val configRepository: ConfigRepository) {
    suspend fun fetchContent() {
        configRepository.fetchConfiguration()
    }
}
