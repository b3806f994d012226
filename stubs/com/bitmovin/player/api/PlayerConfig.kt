/*
 * Stand-in for the Bitmovin player SDK's player configuration: the licence key and the UI style.
 */
package com.bitmovin.player.api

import com.bitmovin.player.api.ui.StyleConfig

data class PlayerConfig(
    val key: String? = null,
    val styleConfig: StyleConfig = StyleConfig(),
    val tweaksConfig: TweaksConfig = TweaksConfig(),
)
