// Stand-in for the Bitmovin analytics SDK's ad info: whether an ad can be tracked, and the quartile kinds.
package app.adinfo

class AdInfo {
    var isTrackable = false
}

enum class QuartileType { FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE }
