package repository

import app1001.common.domain.model.cms.ApplicationStatus
import app1001.common.domain.model.mika.MikaConfigurationResponse
import config.ConfigLoader
import kotlinx.serialization.json.Json
import load.LoadScope
import template.TemplateLoader

/**
 * The app's configuration, status and menus, from the CMS (the Accedo One client). A fetched
 * configuration is kept in source for readers that can't wait.
 */
class ConfigRepository(
    private val client: fi.c_2,
    private val templateLoader: TemplateLoader,
    @JvmField val source: ConfigLoader,
) {
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun fetchConfiguration(): MikaConfigurationResponse =
        json.decodeFromJsonElement(MikaConfigurationResponse.serializer(), client.getMetadata())
            .also { source.updates.value = it }

    suspend fun fetchApplicationStatus(): ApplicationStatus =
        ApplicationStatus.valueOf(client.getApplicationStatus())

    /** A menu with its items and their pages, each reference replaced by the entry it names. */
    suspend fun fetchMenu(entryId: String): Any = templateLoader.loadTemplate(entryId, true, LoadScope())
}
