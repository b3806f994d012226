/*
 * The cast members under the names that the Brightcove player's cast starter
 * (app/player3/CastSessionStarter.kt) and the Bitmovin one (CastSessionStarter2.kt) call them by.
 */
package app.player3

import ads.bridge.PlayerImpl
import app.cast.CastDelegate
import app.cast.MetadataConverter
import app.collect.CastResult
import app.collect.CastResultFailure
import app1001.common.domain.model.Media
import com.bitmovin.player.api.publicPlayer
import com.brightcove.player.model.Video
import com.google.android.gms.cast.framework.MediaInfo
import mobile.app.StringResourceProvider

/** The receiver's metadata of the media (CastMediaBuilder.buildMetadata), read through the app's strings. */
object MediaMetadataFactory {
    fun create(media: Media, strings: StringResourceProvider): CastMetadata =
        CastMediaBuilder.buildMetadata(media, strings::getString)
}

/** The player's custom data for the video being cast; none without a video. */
fun MetadataConverter.toJson(video: Video?) = video?.let { buildCustomData(it) }

/** Loads the media on the cast session from the position; no media (a source without a URL) loads nothing. */
fun CastDelegate.cast(playbackPosition: Long, mediaInfo: MediaInfo?, playOnCast: Boolean): CastResult =
    mediaInfo?.let { loadMedia(it, playbackPosition, playOnCast) } ?: CastResultFailure("No media to cast")

/** The loading state that DelayedCastUpdate sets as CastCommand.DELAYED: the CastCommand state itself. */
val app.player4.CastCommand.DELAYED: app.player4.CastCommand get() = this

/** The source and time of the player behind the SDK's player view, which its public player keeps. */
internal val PlayerImpl.source get() = publicPlayer.source
internal val PlayerImpl.currentTime get() = publicPlayer.currentTime
