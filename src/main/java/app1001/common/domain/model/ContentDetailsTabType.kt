package app1001.common.domain.model

/** Tabs of the detail pager; ContentTabPagerPage.kt:163 has an `else`, so more constants may exist. */
enum class ContentDetailsTabType {
    EPISODES,
    RECOMMENDATIONS,
    TRAILER,
}
