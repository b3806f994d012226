package app1001.common.domain.model

import app1001.common.domain.model.subscription.PremiumContentType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** Parameter order = the 31 positional arguments of app/catalog/VideoMapper.kt:539-570. */
@Parcelize
data class Trailer(
    override val id: String = "",
    override val title: String = "",
    override val description: String? = null,
    override val images: List<Image> = emptyList(),
    val directors: List<String> = emptyList(),
    override val country: String? = null,
    override val producers: List<String> = emptyList(),
    override val provider: String? = null,
    override val casts: List<String> = emptyList(),
    override val genres: List<Genre> = emptyList(),
    override val parentalRatings: List<ParentalRating> = emptyList(),
    val publishDate: Long = 0L,
    override val publishDateRaw: String = "",
    override val displayTitle: String? = null,
    override val duration: Int = 0,
    override val watchedPosition: Long = 0L,
    override val isFavorite: Boolean = false,
    override val watchedProgress: Float = 0f,
    val unknown19: @RawValue Any? = null,
    val unknown20: Long = 0L,
    val unknown21: @RawValue Any? = null,
    val unknown22: @RawValue Any? = null,
    override val premiumContentType: PremiumContentType = PremiumContentType.FREE,
    override val externalUrl: String? = null,
    override val isExternalSource: Boolean? = null,
    override val isFamilySafe: Boolean = false,
    override val requiredConsentCode: String = "",
    override val externalChannelId: String = "",
    val unknown29: @RawValue Any? = null,                                // 29 VideoMapper.kt:568 "null in the slot before reverseOrder"
    override val reverseOrder: Boolean = false,
    override val liveStatus: LiveStatus = LiveStatus.NOT_LIVE,
) : MediaAsset() {
    /** A trailer is a catalog video of its own: the player looks it up by its id. */
    override val brightcoveVideoId: String get() = id
}
