// Java sees the top-level functions here as PremiumContentTypeKt (C/ComposeLambdaDispatcher.kt:712).
package app1001.common.domain.model.subscription

import android.os.Parcelable
import app1001.common.domain.model.MediaAsset
import kotlinx.parcelize.Parcelize

/**
 * Entitlement of one asset, built only by valueFor (app/catalog/VideoMapper.kt:114-122). A class
 * with a companion fits that call; no `.name`/`when` needs an enum.
 * Predicates are member functions (most callers use `isX()`); `isFree` also exists as an extension
 * property below because ShowLoadedHandler.kt and SeasonEpisodesCollector.kt read `premiumContentType.isFree` and import it.
 */
@Parcelize
data class PremiumContentType(
    val packageId: Int = 0,                                    // VideoMapper.kt:109-110 ("required_package")
    val externalSource: String = "",
    val providerId: String = "",                               // VideoMapper.kt:121 ("1001providerid")
) : Parcelable {
    fun isFree(): Boolean = packageId == 0
    fun isOsn(): Boolean = externalSource == OSN
    fun isTod(): Boolean = externalSource == TOD
    fun isStarzplay(): Boolean = externalSource == STARZPLAY
    fun isRoya(): Boolean = externalSource == ROYA
    fun isWide(): Boolean = externalSource == WIDE
    fun isRotana(): Boolean = providerId.equals("rotana", true)
    fun isOneThousandOne(): Boolean = providerId.equals("1001", true)
    fun isAlsharqiya(): Boolean = providerId.equals("alsharqiya", true)
    fun isLaliga(): Boolean = providerId.equals("laliga", true)

    companion object {
        private const val OSN = "osn"
        private const val STARZPLAY = "starzplay"
        private const val ROYA = "roya"
        private const val TOD = "tod"
        private const val WIDE = "wide"

        /** Default for assets built without a type. */
        val FREE = PremiumContentType()

        /** app/catalog/VideoMapper.kt:114 — at most one flag is true. */
        fun valueFor(
            id: Int,
            isOsn: Boolean,
            isStarzplay: Boolean,
            isRoya: Boolean,
            isTod: Boolean,
            isWide: Boolean,
            providerId: String,
        ): PremiumContentType = PremiumContentType(
            packageId = id,
            externalSource = when {
                isOsn -> OSN
                isStarzplay -> STARZPLAY
                isRoya -> ROYA
                isTod -> TOD
                isWide -> WIDE
                else -> ""
            },
            providerId = providerId,
        )
    }
}

/** Property form: app/showdetail/ShowLoadedHandler.kt:37, SeasonEpisodesCollector.kt:50. */
val PremiumContentType.isFree: Boolean get() = isFree()

// ---- user tier / required package as a bare Int ----

/**
 * isFree(tier): app/main/navigation/MainNavigator.kt:307, listeners/EventDispatcher.kt:135,
 * PlayerActivity.kt:303,672, BitmovinViewModel.kt:561, Java PremiumContentTypeKt.isFree(int)
 * at C/ComposeLambdaDispatcher.kt:712.
 */
fun isFree(subscriptionType: Int): Boolean = subscriptionType == 0

/** Int.isFree(): app/subscription/SubscriptionViewModel.kt:95,98; app/player3/PlayerViewModel.kt:596; MovieDetailViewModel.kt:208 (if subscriptionLevel is Int). */
@JvmName("isFreeTier")
fun Int.isFree(): Boolean = isFree(subscriptionType = this)

/** Int.isFree property: app/showdetail/ShowLoadedHandler.kt:49, SeasonEpisodesCollector.kt:64 (subscriptionLevel.value.isFree). */
@get:JvmName("isFreeTierValue")
val Int.isFree: Boolean get() = isFree(subscriptionType = this)

/** app/showdetail/ShowLoadedHandler.kt:52; named arg premiumContentType at MovieDetailViewModel.kt:212-213. */
fun Int.canPlay(premiumContentType: PremiumContentType): Boolean =
    premiumContentType.isFree() || this >= premiumContentType.packageId

/** app/playback/ads/AdTagCollector.kt:437 ("{SUBSCRIPTION}"). Mapping */
fun packageName(requiredPackage: Int): String = if (isFree(requiredPackage)) "free" else "package_$requiredPackage"

/** app/subscription/TrackingLambda.kt:27 (that file lacks the import). */
fun MediaAsset.packageName(): String = packageName(premiumContentType.packageId)
