// Stand-in for the Bitmovin player SDK's ad API types: an ad candidate and an ad's media metadata.
package adapi

class AdCandidate

interface AdMetadata {
    val mimeType: String?
    val bitrate: Int?
    val minBitrate: Int?
    val maxBitrate: Int?
}
