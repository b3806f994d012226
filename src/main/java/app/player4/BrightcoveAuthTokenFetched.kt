/*
 * Auth action carrying a fetched Brightcove auth token as a string.
 */
package app.player4

data class BrightcoveAuthTokenFetched(val brightcoveAuthToken: String) : AuthAction
