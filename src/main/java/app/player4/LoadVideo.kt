/*
 * Defines the LoadState that carries a video to load, passing false upward.
 */
package app.player4

import com.brightcove.player.model.Video

data class LoadVideo(val video: Video) : LoadState(false)
