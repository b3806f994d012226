/*
 * Stand-in for the Brightcove player SDK's request settings for the catalog: query parameters and
 * the authorization token that the playback service checks.
 */
package com.brightcove.player.network

class HttpRequestConfig private constructor(
    val queryParameters: Map<String, String>,
    val brightcoveAuthorizationToken: String?,
) {
    class Builder {
        private val queryParameters = LinkedHashMap<String, String>()
        private var token: String? = null

        fun addQueryParameter(name: String, value: String): Builder = apply { queryParameters[name] = value }

        fun setBrightcoveAuthorizationToken(token: String): Builder = apply { this.token = token }

        fun build(): HttpRequestConfig = HttpRequestConfig(queryParameters.toMap(), token)
    }
}
