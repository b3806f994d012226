/* Stand-ins for the Bitmovin player SDK's per-source context that its subtitle collector is built with, and its playback source. */
package source

class SourceContext(val sourceId: String)

/** Stand-in for the Bitmovin player SDK's playback source, which its source listeners extend. */
interface PlaybackSource
