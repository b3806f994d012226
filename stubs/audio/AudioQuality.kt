// Stand-in for the Bitmovin player SDK's AudioQuality (an audio rendition: id, label, bitrate).
package audio

data class AudioQuality(val id: String, val label: String? = null, val bitrate: Int = 0)
