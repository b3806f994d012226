package tabs

/** A tab of the asset tabs, shown by login state, and the default tab (app/replay/ActionInvoker.kt kinds 4-7). */
data class AssetTab(val assetId: String, val requiresLogin: Boolean = false, val isPublic: Boolean = false)

object TabDefaults {
    val tab: AssetTab? = null
}
