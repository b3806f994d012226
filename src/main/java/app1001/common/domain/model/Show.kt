package app1001.common.domain.model

import app1001.common.domain.model.subscription.PremiumContentType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Parameter order = the 36 positional arguments of app/catalog/VideoMapper.kt:397-434; note that
 * slots 11-14 differ in order from Movie (0L, year, false, ratings).
 */
@Parcelize
data class Show(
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
    val publishDate: Long = 0L,
    override val publishDateRaw: String = "",
    override val isFavorite: Boolean = false,
    override val parentalRatings: List<ParentalRating> = emptyList(),
    override val displayTitle: String? = null,
    override val duration: Int = 0,
    override val watchedPosition: Long = 0L,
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
    override val reverseOrder: Boolean = false,
    override val liveStatus: LiveStatus = LiveStatus.NOT_LIVE,
    override val brightcoveVideoId: String = "",
    val subType: ShowSubType = ShowSubType.UNKNOWN,
    val trailer: String = "",
    val isComingSoonContent: Boolean = false,
    val unknown35: Int = 0,
    val unknown36: @RawValue Any? = null,
    // ---- not in VideoMapper's positional call ----
    val seasons: List<Season> = emptyList(),
) : MediaAsset()
