package app1001.common.domain.model

import kotlinx.parcelize.Parcelize

/** Cast member as an asset; only ever matched with `is` (MainNavigator.kt:169, ComposeUtils.kt:445). */
@Parcelize
data class Cast(
    override val id: String = "",
    override val title: String = "",
) : MediaAsset()
