/*
 * One metadata value and its kind ("EMSG", "SCTE") as an entry of a source's metadata schedule.
 */
package playback.metadata.emsg

data class ScheduledMetadata(val metadata: Any, val type: String)
