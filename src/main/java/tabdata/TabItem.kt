package tabdata

/** A tab of a tab row (PagerItemContent kind 0): its title. */
data class TabItem(val title: String)
