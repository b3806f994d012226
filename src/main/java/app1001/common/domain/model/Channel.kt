package app1001.common.domain.model

import kotlinx.parcelize.Parcelize

/** Live channel. Never constructed in the repo. */
@Parcelize
data class Channel(
    override val id: String = "",
    override val title: String = "",                           // Asset.title (no direct read; survey calls it "name")
    override val description: String? = null,
    override val images: List<Image> = emptyList(),
) : MediaAsset()
