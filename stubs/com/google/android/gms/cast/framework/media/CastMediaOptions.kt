/*
 * Stand-in for the Google Cast framework's media options (a Cast device can't be had here): the
 * options the app builds, kept as given.
 */
package com.google.android.gms.cast.framework.media

open class ImagePicker

class NotificationOptions private constructor(val targetActivityClassName: String?) {
    class Builder {
        private var targetActivityClassName: String? = null
        fun setTargetActivityClassName(className: String) = apply { targetActivityClassName = className }
        fun build() = NotificationOptions(targetActivityClassName)
    }
}

class CastMediaOptions private constructor(
    val imagePicker: ImagePicker?,
    val notificationOptions: NotificationOptions?,
    val expandedControllerActivityClassName: String?,
) {
    class Builder {
        private var imagePicker: ImagePicker? = null
        private var notificationOptions: NotificationOptions? = null
        private var expandedControllerActivityClassName: String? = null
        fun setImagePicker(picker: ImagePicker) = apply { imagePicker = picker }
        fun setNotificationOptions(options: NotificationOptions) = apply { notificationOptions = options }
        fun setExpandedControllerActivityClassName(className: String) = apply { expandedControllerActivityClassName = className }
        fun build() = CastMediaOptions(imagePicker, notificationOptions, expandedControllerActivityClassName)
    }
}

/** The media client of a cast session: the media loaded on it, where it starts, whether it plays. */
class RemoteMediaClient {
    var mediaInfo: com.google.android.gms.cast.framework.MediaInfo? = null
        private set

    fun load(media: com.google.android.gms.cast.framework.MediaInfo) {
        mediaInfo = media
    }

    /** Where the loaded media starts, in milliseconds, and whether it plays at once. */
    var playPosition: Long = 0L
        private set
    var autoplay: Boolean = false
        private set

    fun load(media: com.google.android.gms.cast.framework.MediaInfo, autoplay: Boolean, playPosition: Long) {
        load(media)
        this.autoplay = autoplay
        this.playPosition = playPosition
    }

    /** Stops the loaded media: nothing is loaded any more. */
    fun stop() {
        mediaInfo = null
    }

    private var playing = false

    fun isPlaying(): Boolean = mediaInfo != null && playing

    fun isPaused(): Boolean = mediaInfo != null && !playing

    fun play() {
        playing = true
    }

    fun pause() {
        playing = false
    }

    /** A seek moves the start position; the stand-in's media has no live range, so its end is 0. */
    fun seek(options: com.google.android.gms.cast.MediaSeekOptions) {
        playPosition = options.position
    }

    fun getApproximateLiveSeekableRangeEnd(): Long = 0L
}


/** A media client's queue: keeps the callbacks registered on it. */
class MediaQueue {
    val callbacks = mutableListOf<Callback>()

    fun registerCallback(callback: Callback) {
        callbacks += callback
    }

    fun unregisterCallback(callback: Callback) {
        callbacks -= callback
    }

    interface Callback
}
