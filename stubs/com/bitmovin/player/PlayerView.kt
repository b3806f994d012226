/*
 * Stand-in for the Bitmovin player SDK's video renderer, the part of its player view that no
 * first-commit file holds (app/playback2/PlayerView.kt is the view itself): the shutter over the
 * video surface, black while no frame is drawn (none is), which holds the player its shutter
 * controller hands it and, as the SDK's UI does, shows the message of an error that the player reports.
 */
package com.bitmovin.player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import api.InternalPlayer
import com.bitmovin.player.api.deficiency.ErrorEvent

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val errorView = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        visibility = GONE
    }
    private val onError: (ErrorEvent) -> Unit = { event ->
        errorView.text = event.getMessage()
        errorView.visibility = VISIBLE
    }

    var player: InternalPlayer? = null
        set(value) {
            field?.off(onError)
            field = value
            value?.on(ErrorEvent::class, onError)
        }

    init {
        setBackgroundColor(Color.BLACK)
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
