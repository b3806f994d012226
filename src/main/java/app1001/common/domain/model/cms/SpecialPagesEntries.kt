package app1001.common.domain.model.cms

/**
 * The CMS's special pages (the configuration's ui.specialPagesEntry): the privacy and terms pages'
 * ids, and the pages themselves, which the app's graph registers beside the menu's.
 */
data class SpecialPagesEntries(
    val privacyPage: String = "",
    val termsPage: String = "",
    val pages: List<Any> = emptyList(),
)
