package app1001.common.domain.model

import app1001.common.domain.model.subscription.PremiumContentType
import kotlinx.parcelize.Parcelize

/** EPG programme. Never constructed in the repo; parameter order is free. */
@Parcelize
data class Program(
    override val id: String = "",
    override val title: String = "",
    val channelId: String = "",
    val channelName: String? = null,
    val mediaId: String = "",
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val liveProgress: Float = 0f,
    val media: String = "",
    override val images: List<Image> = emptyList(),
    override val country: String? = null,
    override val premiumContentType: PremiumContentType = PremiumContentType.FREE,
    override val isFavorite: Boolean = false,
) : MediaAsset() {
    companion object {
        /** The Compose-generated stability flags that compiled code reads (PagerItemContent.kt): 0, stable. */
        @Suppress("ObjectPropertyName")
        val `$stable`: Int get() = 0
    }
}
