/*
 * Stand-in for the Brightcove player SDK's catalog error: the playback service's error code and
 * subcode (CLIENT_GEO for a geo-restricted video) and its message.
 */
package com.brightcove.player.edge

class CatalogError(val catalogErrorCode: String, val catalogErrorSubcode: String, val message: String) {
    override fun toString(): String = "CatalogError($catalogErrorCode, $catalogErrorSubcode, $message)"
}
