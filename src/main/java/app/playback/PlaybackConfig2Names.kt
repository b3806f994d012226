/*
 * Exposes app.config's PlaybackConfig2 inside app.playback under the same name.
 */
package app.playback

typealias PlaybackConfig2 = app.config.PlaybackConfig2
