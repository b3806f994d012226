package app1001.common.domain.model.cms

data class SpecialPagesEntries(
    val privacyPage: String = "",
)
