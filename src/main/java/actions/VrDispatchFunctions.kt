/*
 * The VR API calls that DelegatingVrApi hands to each API it fans out to, chosen by kind.
 * DispatchFunction carries an object: kind 2 sets the viewing direction, 3 the direction change
 * listener, 4 moves the viewing direction. ValueDispatchFunction carries a number: kind 1 sets the
 * change threshold, 2 the change interval.
 */
package actions

import vrapi.SubtitleRenderer
import vrmodel.DirectionChangeListener
import vrmodel.DirectionVector
import vrmodel.ViewDirection

class DispatchFunction(private val value: Any, private val kind: Int) : (SubtitleRenderer) -> Unit {
    override fun invoke(api: SubtitleRenderer) {
        when (kind) {
            2 -> api.setViewingDirection(value as ViewDirection)
            3 -> api.setDirectionChangeListener(value as DirectionChangeListener)
            else -> api.moveViewingDirection(value as DirectionVector)
        }
    }
}

class ValueDispatchFunction(private val kind: Int, private val value: Double) : (SubtitleRenderer) -> Unit {
    override fun invoke(api: SubtitleRenderer) {
        when (kind) {
            1 -> api.setChangeThreshold(value)
            else -> api.setChangeInterval(value)
        }
    }
}
