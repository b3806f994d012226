/*
 * The player's VR API (so named in the recovered files): viewing direction and how it moves,
 * gyroscope, stereo, the change listener and its threshold and interval, and the renderer.
 */
package vrapi

import renderimpl.DefaultRenderer
import vrmodel.DirectionChangeListener
import vrmodel.DirectionVector
import vrmodel.ViewDirection

interface SubtitleRenderer {
    fun setStereoEnabled(enabled: Boolean)

    fun getViewingDirection(): ViewDirection?

    fun isGyroscopeEnabled(): Boolean

    fun isStereoEnabled(): Boolean

    fun getChangeThreshold(): Double

    fun setDirectionChangeListener(listener: DirectionChangeListener)

    fun setViewingDirection(direction: ViewDirection)

    fun setChangeInterval(interval: Double)

    fun setRenderer(renderer: DefaultRenderer?)

    fun getChangeInterval(): Double

    fun moveViewingDirection(direction: DirectionVector)

    fun setGyroscopeEnabled(enabled: Boolean)

    fun setChangeThreshold(threshold: Double)
}
