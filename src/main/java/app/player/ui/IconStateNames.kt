package app.player.ui

import androidx.compose.runtime.MutableIntState

/** MutableIntState's intValue setter under its shrunk name (IconSetterAction). */
internal fun MutableIntState.l(value: Int) {
    intValue = value
}
