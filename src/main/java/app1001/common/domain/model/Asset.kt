// Proposed. Paths in comments are relative to src/main/java. "
package app1001.common.domain.model

import android.os.Parcelable
import app1001.common.domain.model.subscription.PremiumContentType

/**
 * Root of everything a rail, a link or the player can point at.
 * Direct subclasses: MediaAsset (sealed, 7 leaves), Season, Category, ViewAll; the exhaustive
 * `when` at app/main/navigation/MainNavigator.kt:98-171 and :246-279 lists all ten leaves.
 * Original is Parcelable (see SUMMARY.md); not implemented here.
 */
sealed class Asset {
    abstract val id: String
    abstract val title: String
    open val contentTier: String get() = ""
    open val isExternalSource: Boolean? get() = null
    open val externalUrl: String? get() = null                // analytics/sessionreplay/DispatchingLambda.kt:435 (`?: ""`)
    open val isFamilySafe: Boolean get() = true
}

/**
 * Playable/describable content. Sealed leaves: Channel, Episode, Movie, Program, Show, Trailer, Cast
 * (exhaustive `when` without else at app1001/ui/compose/ComposeUtils.kt:1150-1189).
 * Season is NOT a MediaAsset (absent from that `when`). android.os.Parcelable, its leaves @Parcelize
 * (app/di/ActivityActionHandler.kt:47 casts media.asset to Parcelable).
 */
sealed class MediaAsset : Asset(), Parcelable {
    open val description: String? get() = null
    open val images: List<Image> get() = emptyList()
    open val genres: List<Genre> get() = emptyList()
    open val premiumContentType: PremiumContentType get() = PremiumContentType.FREE
    open val parentalRatings: List<ParentalRating> get() = emptyList()
    open val duration: Int get() = 0
    open val provider: String? get() = null
    open val publishDateRaw: String get() = ""
    open val country: String? get() = null
    open val casts: List<String> get() = emptyList()
    open val producers: List<String> get() = emptyList()
    open val watchedProgress: Float get() = 0f
    open val watchedPosition: Long get() = 0L
    open val displayTitle: String? get() = null
    open val brightcoveVideoId: String get() = ""
    open val externalChannelId: String get() = ""
    open val reverseOrder: Boolean get() = false
    open val requiredConsentCode: String get() = ""
    open val liveStatus: LiveStatus get() = LiveStatus.NOT_LIVE
    open val isFavorite: Boolean get() = false

    companion object {
        /** app/showdetail/SeasonEpisodesCollector.kt:56, app/moviedetail/MovieDetailViewModel.kt:162. */
        @JvmStatic
        fun hasRequiredConsent(asset: MediaAsset?): Boolean = !asset?.requiredConsentCode.isNullOrEmpty()
    }
}
