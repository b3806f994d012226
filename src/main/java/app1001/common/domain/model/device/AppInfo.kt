package app1001.common.domain.model.device

data class AppInfo(
    val appName: String,
    val versionName: String,
    val packageName: String,
)
