/*
 * Stand-in for the Google Cast SDK's constants: the id of Google's default media receiver; and a
 * media seek's options (where to, whether to the live edge).
 */
package com.google.android.gms.cast

object CastMediaControlIntent {
    const val DEFAULT_MEDIA_RECEIVER_APPLICATION_ID = "CC1AD845"
}

class MediaSeekOptions private constructor(val position: Long, val isSeekToInfinite: Boolean) {
    class Builder {
        private var position = 0L
        private var isSeekToInfinite = false
        fun setPosition(position: Long) = apply { this.position = position }
        fun setIsSeekToInfinite(isSeekToInfinite: Boolean) = apply { this.isSeekToInfinite = isSeekToInfinite }
        fun build() = MediaSeekOptions(position, isSeekToInfinite)
    }
}
