// Stand-in for the Bitmovin player SDK's HTTP client configuration.
package player.network

class HttpClientConfig(val timeoutMs: Long = 10_000)
