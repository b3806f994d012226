package app1001.common.domain.model

import kotlinx.parcelize.Parcelize

/** Live channel. Never constructed in the repo. */
@Parcelize
data class Channel(
    override val id: String = "",
    override val title: String = "",                           // Asset.title (no direct read)
    override val description: String? = null,
    override val images: List<Image> = emptyList(),
) : MediaAsset() {
    companion object {
        /** The Compose-generated stability flags that compiled code reads (PagerItemContent.kt): 0, stable. */
        @Suppress("ObjectPropertyName")
        val `$stable`: Int get() = 0
    }
}
