package details

/** The main screen's event that opens an asset's details (app/mapping/SwitchLambda.kt kind 23). */
data class ContentDetailsOpened(val assetId: String, val backToContentDetails: Boolean)
