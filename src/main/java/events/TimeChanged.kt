/*
 * The player's time-changed event (the SDK's PlayerEvent.TimeChanged) under the name that
 * PlayheadCollector uses.
 */
package events

typealias TimeChanged = com.bitmovin.player.api.event.PlayerEvent.TimeChanged
