package app.event

import app1001.common.domain.model.cms.ApplicationStatus
import app1001.common.domain.model.cms.SpecialPagesEntries
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber

/**
 * The app's load: the configuration, then the application status and, when the app may be used,
 * the main menu with its pages and the special (privacy and terms) pages. A failed load leaves the
 * status at ERROR.
 */
class LoadSuspendLambda(
    private val viewModel: AppViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.configRepository
        try {
            val configuration = repository.fetchConfiguration()
            viewModel.uiState.update { it.copy(mikaConfig = configuration, isAppLoading = false) }
            val status = repository.fetchApplicationStatus()
            val menu = if (status == ApplicationStatus.ACTIVE) repository.fetchMenu(configuration.ui.mainMenuEntryId) as JsonObject else null
            val special = if (status == ApplicationStatus.ACTIVE) repository.fetchMenu(configuration.ui.specialPagesEntry) as JsonObject else null
            viewModel.mainState.update {
                it.copy(
                    applicationStatus = status,
                    entriesCMS = menu,
                    validResponse = menu?.get("items")?.jsonArray.orEmpty(),
                    specialPagesEntries = special?.let { entry ->
                        SpecialPagesEntries(entry.pageId("privacyPage"), entry.pageId("termsPage"), entry["items"]?.jsonArray.orEmpty())
                    },
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "App load failed")
            viewModel.mainState.update { it.copy(applicationStatus = ApplicationStatus.ERROR) }
        }
    }
}

/** The id of the page that the field names, resolved in place by the CMS loader. */
private fun JsonObject.pageId(field: String): String = getValue(field).jsonObject.getValue("id").jsonPrimitive.content
