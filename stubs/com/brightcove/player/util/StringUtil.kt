/*
 * Stand-in for the Brightcove player SDK's time formatting: a position in milliseconds as
 * "h:mm:ss", or "mm:ss" under an hour.
 */
package com.brightcove.player.util

import java.util.Locale

object StringUtil {
    @JvmStatic
    fun stringForTime(millis: Long): String {
        val seconds = millis / 1000
        val hours = seconds / 3600
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
        } else {
            String.format(Locale.US, "%02d:%02d", seconds / 60 % 60, seconds % 60)
        }
    }
}
