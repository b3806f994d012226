// Stand-in for the Bitmovin player SDK's public ad events and ad data parts under the app.content names: clicked, skipped,
// ad error and player error events; the ad system, advertiser, creative, delivery type, survey and universal ad id.
package app.content

class AdClickedEvent(val clickThroughUrl: String?)

class AdSkippedEvent(val ad: Any?)

class AdErrorEvent2(val adSource: Any?, val code: Int, val message: String?, val adBreak: Any?)

class PlaybackErrorEvent(val code: app.config.PlayerErrorCode, val message: String)

typealias AdSystem = admodel.AdSystem
typealias Advertiser = admodel.Advertiser
typealias Creative = admodel.Creative
typealias SurveyInfo = admodel.Survey

data class UniversalId(val registry: String, val value: String)

object DeliveryType {
    val Progressive = admodel.Delivery("progressive")
    val Streaming = admodel.Delivery("streaming")
}
