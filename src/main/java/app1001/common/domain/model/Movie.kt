package app1001.common.domain.model

import app1001.common.domain.model.subscription.PremiumContentType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Parameter order = the 35 positional arguments of app/catalog/VideoMapper.kt:291-327 (also :479-515);
 * four trailing parameters come from the named call at app/moviedetail/MovieDetailViewState.kt:28-34
 * and from reads. Every parameter has a default so that named call compiles.
 */
@Parcelize
data class Movie(
    override val id: String = "",
    override val title: String = "",
    override val description: String? = null,
    override val images: List<Image> = emptyList(),
    val directors: List<String> = emptyList(),
    override val country: String? = null,                      // 6  app/playback/ads/AdTagCollector.kt:136 ("1001origin")
    override val producers: List<String> = emptyList(),
    override val provider: String? = null,                     // 8  app/playback/ads/AdTagCollector.kt:134 ("1001providerid")
    override val casts: List<String> = emptyList(),            // 9  app/playback/ads/AdTagCollector.kt:152 ("1001actors")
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
    override val externalChannelId: String = "",               // 28 app/player3/PlayerViewModel.kt:312 ("external_id",
    override val reverseOrder: Boolean = false,
    override val liveStatus: LiveStatus = LiveStatus.NOT_LIVE,
    val isComingSoonContent: Boolean = false,                  // 31 app/catalog/VideoMapper.kt:322 ("coming_soon")
    val streamDetails: StreamDetails? = null,
    val trailer: String = "",
    val isLive: Boolean = false,
    override val brightcoveVideoId: String = "",
    // ---- not in VideoMapper's positional call ----
    val isPlayable: Boolean = false,
    val isDownloadable: Boolean = false,
    val watched: Boolean = false,
    val media: String = "",
) : MediaAsset() {
    companion object {
        /** The Compose-generated stability flags that compiled code reads (ContentTabPagerPage.kt:158): 0, stable. */
        @Suppress("ObjectPropertyName")
        val `$stable`: Int get() = 0
    }
}
