/*
 * An HLS SCTE-35 tag as metadata: its name and value, at its time (seconds).
 */
package metadata.scte

import F2.u_2

data class ScteMessage(val key: String, val value: String?)

data class ScteMetadata(val messages: List<ScteMessage>, val time: Double)

fun u_2.toScteMetadata(): ScteMetadata = ScteMetadata(listOf(ScteMessage(a, c)), b / 1000.0)
