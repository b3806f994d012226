/*
 * Stand-in for media3's HLS manifest and media playlist (media3-exoplayer-hls is not served at the
 * build's media3 version): the playlist's interstitials, as the player SDK schedules them.
 */
package androidx.media3.exoplayer.hls.playlist

import android.net.Uri

class HlsMediaPlaylist(val interstitials: List<Interstitial> = emptyList()) {
    class Interstitial(
        val id: String,
        val assetUri: Uri?,
        val assetListUri: Uri?,
        val startDateUnixUs: Long,
        val endDateUnixUs: Long,
        val durationUs: Long,
        val plannedDurationUs: Long,
        val cue: List<String>,
        val resumeOffsetUs: Long,
        val playoutLimitUs: Long,
        val restrictions: List<String>,
    )
}

class HlsManifest(val mediaPlaylist: HlsMediaPlaylist)
