/*
 * The player SDK's media3 wrapper under the name SubtitleCueSync uses.
 */
package app.player

typealias PlayerEngine = playback.exoplayer.PlayerConfigHolder
