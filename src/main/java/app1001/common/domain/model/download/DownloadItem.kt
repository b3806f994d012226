/*
 * Identifies one download by its id alone, so equality compares only that id.
 */
package app1001.common.domain.model.download

data class DownloadItem(
    val id: String,
)
