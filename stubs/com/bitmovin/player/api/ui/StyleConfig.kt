/*
 * Stand-in for the Bitmovin player SDK's UI style configuration: whether the SDK's own UI shows,
 * where the Web UI's stylesheets and script are, whether the first frame is hidden and the scaling.
 */
package com.bitmovin.player.api.ui

import app.playerview.ScalingMode

data class StyleConfig(
    val isUiEnabled: Boolean = true,
    val playerUiCss: String = "file:///android_asset/bitmovinplayer-ui.css",
    val supplementalPlayerUiCss: String? = null,
    val playerUiJs: String = "file:///android_asset/bitmovinplayer-ui.js",
    val hideFirstFrame: Boolean = false,
    val scalingMode: ScalingMode = ScalingMode.Fit,
)
