/*
 * The player kinds of the merged class com/google/firebase/remoteconfig/a_2.kt, whose other
 * branches can't be built (README): as a Brightcove event listener, kind 14 logs the event's type
 * and any other kind logs the play button to the analytics sink.
 */
package com.google.firebase.remoteconfig

import app.analytics.analyticsTracker
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import timber.log.Timber

class a_2(@JvmField val a: Int) : EventListener {
    override fun processEvent(event: Event) {
        when (a) {
            14 -> {
                Timber.tag("BrightcovePlayerActivity")
                Timber.d(event.type)
            }
            else -> analyticsTracker().logEvent("player_play_button")
        }
    }
}
