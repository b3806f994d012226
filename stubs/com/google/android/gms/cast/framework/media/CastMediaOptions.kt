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

/** The media client where the framework keeps it (com.google.android.gms.cast.framework.media). */
typealias RemoteMediaClient = com.google.android.gms.cast.framework.RemoteMediaClient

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
