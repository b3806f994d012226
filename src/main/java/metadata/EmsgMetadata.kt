/*
 * The event messages of a DASH stream found at one time (seconds).
 */
package metadata

import com.bitmovin.player.api.metadata.emsg.EventMessage

data class EmsgMetadata(val messages: List<EventMessage>, val time: Double)
