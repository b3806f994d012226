/*
 * Stand-in for the Brightcove player SDK's argument checks.
 */
package com.brightcove.player.util

object Objects {
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
