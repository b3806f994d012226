/*
 * Describes a Web-based player UI: where its stylesheet, optional extra stylesheet and script
 * live, plus switches for speed selection, subtitle placement, focus on start-up and the variant,
 * and optional custom options as a JSON string.
 */
package app.playerview

/**
 * Every field is required, unlike PlayerViewConfig, which supplies a full default instance; use
 * null when there is no supplemental CSS or no custom options.
 */
data class WebUi(
    /**
     * Path or URL to a CSS file of the Web UI, e.g. `"file:///android_asset/bitmovinplayer-ui.css"`.
     */
    val cssLocation: String,

    /**
     * Path or URL to a supplemental CSS file applied on top of [cssLocation].
     */
    val supplementalCssLocation: String?,

    /**
     * Path or URL to a JS file of the Web UI, e.g. `"file:///android_asset/bitmovinplayer-ui.js"`.
     */
    val jsLocation: String,

    /**
     * Flag to configure whether the playback speed selection is enabled.
     */
    val playbackSpeedSelectionEnabled: Boolean,

    /**
     * Whether subtitles are forced into the player view container.
     */
    val forceSubtitlesIntoViewContainer: Boolean,

    /**
     * JSON string with custom options for the UI.
     */
    val customOptions: String?,

    /** Web UI variant. */
    val variant: WebUiVariant,

    /**
     * Focuses the UI controls automatically on initialization.
     */
    val focusUiOnInitialization: Boolean,
) : UiConfig
