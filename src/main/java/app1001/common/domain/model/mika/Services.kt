/*
 * Holds service endpoints for kotlinx.serialization; an absent key decodes as an empty URL.
 *
 * Read at: app/catalog/VideoMapper.kt:175-176 (prefix of image URLs, concatenated with
 * "{transforms}/" + path) and app/settings/SettingsViewModel.kt:91 (baseImageUrl), so String.
 */
package app1001.common.domain.model.mika

import kotlinx.serialization.Serializable

@Serializable
data class Services(
    val imageResizerServiceUrl: String = ""
)
