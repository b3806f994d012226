/* Stand-in for the Bitmovin player SDK's media3 ExoPlayer classes under the SDK's renamed package (package media.exoplayer), as the player graphs call it. */
package media.exoplayer

import androidx.media3.exoplayer.ExoPlaybackException

typealias PlaybackException = ExoPlaybackException

