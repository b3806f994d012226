/*
 * Stand-in for the Brightcove player SDK's Widevine licence callback: it keeps the headers and
 * request data that the app adds to each licence request, and the licence server it asks always
 * refuses, so protected content never gets a key.
 */
package com.brightcove.player.drm

class BrightcoveMediaDrmCallback {
    /** The licence server's refusal of a key request. */
    class LicenseRefusedException(message: String) : Exception(message)

    var optionalHeaders: Map<String, String> = emptyMap()
        private set
    var optionalRequestData: Map<String, String> = emptyMap()
        private set

    fun setOptionalHeaders(headers: Map<String, String>) {
        optionalHeaders = headers
    }

    fun setOptionalRequestData(data: Map<String, String>) {
        optionalRequestData = data
    }

    /** Asks the licence server for the key of a protected source; it refuses. */
    fun executeKeyRequest(licenseUrl: String): ByteArray =
        throw LicenseRefusedException("licence refused for $licenseUrl (key id ${optionalRequestData["kid"]})")
}
