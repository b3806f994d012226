/*
 * Stand-in for the Braze SDK (customer messaging service): no Braze server can be had here. It
 * keeps the configuration it is given and the activity in the foreground, in memory.
 */
package com.braze

import android.content.Context
import com.braze.configuration.BrazeConfig

class Braze private constructor(val context: Context) {
    companion object {
        @JvmStatic
        var configuration: BrazeConfig? = null
            private set

        @JvmStatic
        fun configure(context: Context, config: BrazeConfig): Boolean {
            configuration = config
            return true
        }

        private var instance: Braze? = null

        /** The one Braze client of the app. */
        @JvmStatic
        fun getInstance(context: Context): Braze = instance ?: Braze(context.applicationContext).also { instance = it }
    }

    /** The user that messages go to; null for an anonymous one. */
    var currentUserId: String? = null
        private set

    fun changeUser(userId: String?) {
        currentUserId = userId
    }
}

/** A Braze user, as a user request's callback is given it. */
class BrazeUser(val userId: String?)
