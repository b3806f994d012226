// Stand-in for the Bitmovin player SDK's player-view types: the UI kind, the Web UI variants, scaling, surface type and the
// video-quality cap by view size.
package app.playerview

interface UiConfig

enum class WebUiVariant { Default, ItemList, Tv }

enum class ScalingMode { Fit, Zoom, Stretch }

enum class SurfaceType { SurfaceView, TextureView }

sealed class PlayerMaxVideoQualityConstraint {
    data object None : PlayerMaxVideoQualityConstraint()
    data object ViewSize : PlayerMaxVideoQualityConstraint()
}
