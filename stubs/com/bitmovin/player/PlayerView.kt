/*
 * Stand-in for the Bitmovin player SDK's PlayerView with its built-in UI: a view that holds the
 * player (nothing is drawn) and, as the SDK's UI does, shows the message of an error that the
 * player reports.
 */
package com.bitmovin.player

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent

class PlayerView(context: Context, player: Player?) : FrameLayout(context) {
    private val errorView = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        visibility = GONE
    }
    private val onError: (PlayerEvent.Error) -> Unit = { event ->
        errorView.text = event.message
        errorView.visibility = VISIBLE
    }

    var player: Player? = null
        set(value) {
            field?.off(onError)
            field = value
            value?.on(PlayerEvent.Error::class, onError)
        }

    init {
        setBackgroundColor(Color.BLACK)
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        this.player = player
    }
}
