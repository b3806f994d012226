// Stand-in for Google IMA's player types: AdMediaInfo (the URL of an ad's media), the content progress provider and its
// progress update.
package com.google.ads.interactivemedia.v3.api.player

class AdMediaInfo(val url: String)

class VideoProgressUpdate(val currentTimeMs: Long, val durationMs: Long)

fun interface ContentProgressProvider {
    fun getContentProgress(): VideoProgressUpdate
}
