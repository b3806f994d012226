/* Stand-in for the Bitmovin player SDK's HTTP client config (package http), as app/collect/DependencyFactory.kt kind 20 takes it. */
package http

class HttpClientConfig
