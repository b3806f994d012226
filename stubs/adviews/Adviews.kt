/* Stand-in for the Bitmovin player SDK's ad view parts (package adviews), as the player graphs call it. */
package adviews

class AdCallback(val target: Any, val kind: Int)
