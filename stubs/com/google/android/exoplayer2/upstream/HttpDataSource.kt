/*
 * Stand-in for ExoPlayer 2's HttpDataSource (of the ExoPlayer 2 that the Brightcove SDK's display
 * bundles): the failure of an HTTP request for media data.
 */
package com.google.android.exoplayer2.upstream

import java.io.IOException

interface HttpDataSource {
    open class HttpDataSourceException(message: String?, cause: Throwable? = null) : IOException(message, cause)
}
