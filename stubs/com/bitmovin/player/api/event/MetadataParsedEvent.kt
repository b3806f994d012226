/*
 * Stand-in for the Bitmovin player SDK: the event that a source's manifest held metadata (its
 * type: "EMSG", "SCTE").
 */
package com.bitmovin.player.api.event

data class MetadataParsedEvent(val metadata: Any, val type: String)
