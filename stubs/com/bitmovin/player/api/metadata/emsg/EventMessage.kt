/*
 * Stand-in for the Bitmovin player SDK: one DASH event message (its duration in seconds); equal when
 * all fields, the data bytes included, are equal.
 */
package com.bitmovin.player.api.metadata.emsg

class EventMessage(
    val schemeIdUri: String,
    val value: String?,
    val duration: Long?,
    val id: Long,
    val messageData: ByteArray,
) {
    override fun equals(other: Any?): Boolean =
        other is EventMessage && schemeIdUri == other.schemeIdUri && value == other.value &&
            duration == other.duration && id == other.id && messageData.contentEquals(other.messageData)

    override fun hashCode(): Int = listOf(schemeIdUri, value, duration, id, messageData.contentHashCode()).hashCode()
}
