// Stand-in for the Bitmovin player SDK's player-view types: the UI kind, the Web UI variants, scaling, surface type and the
// video-quality cap by view size, the fullscreen and picture-in-picture handlers and the view's event source.
package app.playerview

sealed interface UiConfig

/** No UI at all. */
data object NoUiConfig : UiConfig

interface FullscreenHandler

interface PictureInPictureHandler {
    fun isPictureInPictureAvailable(): Boolean
}

interface PlayerViewEvents

enum class WebUiVariant { Default, ItemList, Tv }

enum class ScalingMode { Fit, Zoom, Stretch }

enum class SurfaceType { SurfaceView, TextureView }

sealed class PlayerMaxVideoQualityConstraint {
    data object None : PlayerMaxVideoQualityConstraint()
    data object ViewSize : PlayerMaxVideoQualityConstraint()
}
