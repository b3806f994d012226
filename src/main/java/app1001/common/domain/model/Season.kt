package app1001.common.domain.model

import android.os.Parcelable
import app1001.common.domain.model.subscription.PremiumContentType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Direct Asset subclass, not a MediaAsset (see Asset.kt). Parameter order = the 18 positional
 * arguments of app/catalog/VideoMapper.kt:346-365; all defaulted for the named calls at
 * app/showdetail/ShowLoadedHandler.kt:109-115,122-128.
 */
@Parcelize
data class Season(
    override val id: String = "",
    override val title: String = "",
    val description: String? = null,
    val images: List<Image> = emptyList(),
    val isFavorite: Boolean = false,
    val unknown6: @RawValue Any? = null,
    val premiumContentType: PremiumContentType = PremiumContentType.FREE,
    override val externalUrl: String? = null,
    override val isExternalSource: Boolean? = null,
    override val isFamilySafe: Boolean = false,
    val requiredConsentCode: String = "",
    val reverseOrder: Boolean = false,
    val liveStatus: LiveStatus = LiveStatus.NOT_LIVE,
    val brightcoveVideoId: String = "",
    val seasonNumber: Int = 0,
    val showId: String = "",
    val episodes: List<Episode>? = null,
    val unknown18: Int = 0,
) : Asset(), Parcelable
