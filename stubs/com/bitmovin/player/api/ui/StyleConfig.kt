/*
 * Stand-in for the Bitmovin player SDK's UI style configuration: whether the SDK's own UI shows.
 */
package com.bitmovin.player.api.ui

data class StyleConfig(val isUiEnabled: Boolean = true)
