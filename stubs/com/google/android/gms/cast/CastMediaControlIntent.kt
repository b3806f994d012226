/*
 * Stand-in for the Google Cast SDK's constants: the id of Google's default media receiver.
 */
package com.google.android.gms.cast

object CastMediaControlIntent {
    const val DEFAULT_MEDIA_RECEIVER_APPLICATION_ID = "CC1AD845"
}
