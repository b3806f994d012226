// Stand-in for the Bitmovin player SDK's Cast media-info options (start offset), serialized by a serializer it registers.
package app.casting.caf

class MediaInfoOptions(val startOffset: Double = 0.0)
