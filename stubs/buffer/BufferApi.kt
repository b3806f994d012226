// Stand-in for the Bitmovin player SDK's buffer API (buffer levels and target); nothing in the app reads it.
package buffer

open class BufferApi

/** The SDK's buffer API as DefaultPlayer is handed it (nothing reads it). */
class HttpClientConfig
