/*
 * Converts IMA SDK ad objects into the player's own ad model and provides small helpers for the
 * IMA controller. handleAdEvent builds a LinearAd or NonLinearAd from an AdEvent, with data from
 * toAdInfo and clickThrough. It adds that ad to the parent break's list when it is absent and
 * makes it the break's current ad. isNoCuePoints lets the controller tell whether a manager has an
 * empty cue point list.
 */
package ads.ima

import ads.common.AdFunction
import ads.model.AdSource
import ads.model.LinearAd
import ads.model.NonLinearAd
import ads.model.VastAdSource
import ads.playback.AdBreakItem
import app.config.AdErrorCode
import app.content.AdSystem
import app.content.Advertiser
import app.content.Creative
import app.content.DeliveryType
import app.content.SurveyInfo
import app.content.UniversalId
import com.bitmovin.player.api.advertising.ima.ImaUiElement
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.UiElement
import z7.h_2
import z7.j_2

val UI_ELEMENT_NONE = AdFunction(10)
val AD_EMPTY = AdFunction(11)

/**
 * The when has no else branch, so it must cover every ImaUiElement value to compile.
 */
fun ImaUiElement.toUiElement(): UiElement = when (this) {
   ImaUiElement.AD_ATTRIBUTION -> UiElement.AD_ATTRIBUTION
   ImaUiElement.COUNTDOWN -> UiElement.COUNTDOWN
}

/**
 * Only the first universal ad id goes into universalAdId, and the full list goes into
 * universalAdIds. deliveryType is null without a source config, Progressive when it.b is
 * SourceType.Progressive, and Streaming otherwise.
 */
fun Ad.toAdInfo(playbackInfo: SourceConfig?) = DefaultImaAdData(adTitle = title,
   adSystem = AdSystem(adSystem, null),
   mimeType = contentType,
   bitrate = vastMediaBitrate,
   wrapperAdIds = adWrapperIds,
   wrapperAdSystems = adWrapperSystems.map { system -> AdSystem(system, null) },
   wrapperCreativeIds = adWrapperCreativeIds.toList(),
   adDescription = description,
   advertiser = Advertiser(advertiserName, null),
   creative = Creative(id = creativeId,
      adId = creativeAdId,
      universalAdId = universalAdIds.firstOrNull()?.let { UniversalId(it.adIdRegistry, it.adIdValue) },
      universalAdIds = universalAdIds.map { universalAdId -> UniversalId(universalAdId.adIdRegistry, universalAdId.adIdValue) }),
   delivery = playbackInfo?.let {
      if (it.b == SourceType.Progressive) DeliveryType.Progressive
      else DeliveryType.Streaming
   },
   survey = SurveyInfo(surveyUrl, null),
   dealId = dealId,
   traffickingParameters = traffickingParameters)

// The click-through URL is only reachable through reflection.
fun Ad.clickThrough(onWarning: (AdErrorCode, String) -> Unit): String? =
   try {
      // Any failure, such as a missing field or a value that is not a String, reports
      // AdvertisingGeneral through onWarning and yields null.
      val field = javaClass.getDeclaredField("clickThroughUrl")
      field.isAccessible = true
      field.get(this) as String
   } catch (e: Exception) {
      onWarning(AdErrorCode.AdvertisingGeneral, "Couldn't extract `clickThroughUrl` for IMA ad.")
      null
   }

fun AdBreakItem.handleAdEvent(event: AdEvent?, onWarning: (AdErrorCode, String) -> Unit) {
   // A missing event or ad clears currentAd instead of leaving the previous ad in place.
   if (event == null || event.ad == null) {
      onWarning(AdErrorCode.InconsistentStateInIma, "Illegal nullability of IMA ad in AdEvent")
      currentAd = null
      return
   }
   
   val ad = event.ad
   val playbackInfo = sourceConfig
   // Linear ads use the VAST media size, and a skipTimeOffset of -1.0 becomes a null skipOffset.
   // Non-linear ads use width and height instead.
   val imaAd = if (ad.isLinear) {
      LinearAd(
         width = ad.vastMediaWidth,
         height = ad.vastMediaHeight,
         duration = ad.duration,
         adId = ad.adId,
         skipOffset = ad.skipTimeOffset.takeIf { it != -1.0 },
         uri = playbackInfo?.a,
         clickThroughUrl = ad.clickThrough(onWarning),
         data = (ad.toAdInfo(playbackInfo))
      )
   } else {
      NonLinearAd(
         width = ad.width,
         height = ad.height,
         adId = ad.adId,
         uri = playbackInfo?.a,
         clickThroughUrl = ad.clickThrough(onWarning),
         data = ad.toAdInfo(playbackInfo)
      )
   }
   val parentBreak = adBreak
   // The contains check, which relies on ad equality, stops a repeated event for the same ad from
   // adding it twice.
   if (parentBreak != null && !parentBreak.c().contains(imaAd)) {
      try {
         (parentBreak.c() as MutableList<com.bitmovin.player.api.advertising.Ad>).add(imaAd)
      } catch (e: Exception) {
         // The ad list may not be mutable.
      }
   }
   currentAd = imaAd
}

/**
 * Returns false for a null manager or a null cue point list, and true only when the list exists
 * and is empty.
 */
fun isNoCuePoints(adsManager: AdsManager?): Boolean {
   return adsManager != null && adsManager.adCuePoints?.size == 0
}

/**
 * An explicit type always wins. Otherwise a VastAdSource maps to j_2.Vast and anything else to
 * j_2.Unknown.
 */
fun AdSource.toAdSourceType(type: j_2?): h_2 {
   val sourceType = type ?: when (this) {
      is VastAdSource -> j_2.Vast
      else -> j_2.Unknown
   }
   return h_2(url, sourceType)
}
