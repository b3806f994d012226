package app1001.common.domain.model

/** "See all" tile. */
data class ViewAll(
    override val id: String = "",
    override val title: String = "",
    val action: String = "",
) : Asset()
