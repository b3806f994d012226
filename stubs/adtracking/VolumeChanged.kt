// Stand-in for the Bitmovin player SDK's ad tracking event of a volume change.
package adtracking

class VolumeChanged(val adItem: Any, val wasMuted: Boolean, val volume: Float, val muted: Boolean)
