package app1001.common.domain.model.device

data class AppInfo(
    val appName: String,
    val versionName: String,
    val packageName: String,
) {
    /** The version name under the name app/settings/SettingsViewModel.kt and AdTagCollector.kt read. */
    val version: String get() = versionName
}
