/* Stand-in for the Bitmovin player SDK's reference to a media period (its period uid). */
package mediaperiod

data class MediaPeriodRef(val periodUid: Any)
