/*
 * Bundles the settings a player view is built from, each with a default, so callers override only
 * what they need; uiConfig defaults to a WebUi that loads its CSS and JS from the app's bundled
 * assets.
 */
package app.playerview

/**
 * The default variant is Default, so the default focusUiOnInitialization is true only when Default
 * equals ItemList.
 */
data class PlayerViewConfig(
    /** Configuration for the player UI. */
    val uiConfig: UiConfig = WebUi(
        cssLocation = "file:///android_asset/bitmovinplayer-ui.css",
        supplementalCssLocation = null,
        jsLocation = "file:///android_asset/bitmovinplayer-ui.js",
        playbackSpeedSelectionEnabled = true,
        forceSubtitlesIntoViewContainer = true,
        customOptions = null,
        variant = WebUiVariant.Default,
        focusUiOnInitialization = WebUiVariant.Default == WebUiVariant.ItemList,
    ),

    /**
     * Flag that indicates whether the first frame of the video should be hidden until playback starts.
     */
    val hideFirstFrame: Boolean = false,

    /**
     * Scaling mode for video, determines how the video is scaled to fit the player view.
     */
    val scalingMode: ScalingMode = ScalingMode.Fit,

    /**
     * Enables a workaround for syncing the video surface when the player view is used from Compose.
     */
    val enableComposeSurfaceSyncWorkaround: Boolean = false,

    /**
     * Surface type used to render the video.
     */
    val surfaceType: SurfaceType = SurfaceType.SurfaceView,

    /**
     * Optional constraint for maximum video quality.
     */
    val playerMaxVideoQualityConstraint: PlayerMaxVideoQualityConstraint = PlayerMaxVideoQualityConstraint.None,
)
