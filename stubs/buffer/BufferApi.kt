// Stand-in for the Bitmovin player SDK's buffer API (buffer levels and target); nothing in the app reads it.
package buffer

open class BufferApi

/** The buffer API under the name DefaultPlayer imports it by. */
typealias HttpClientConfig = BufferApi
