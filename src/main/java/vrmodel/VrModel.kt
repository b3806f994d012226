/*
 * The VR viewing model: a viewing direction (x, y, z), a direction to move by, and what is told
 * when the direction changes.
 */
package vrmodel

data class ViewDirection(val x: Double, val y: Double, val z: Double)

data class DirectionVector(val x: Double = 0.0, val y: Double = 0.0, val z: Double = 0.0)

interface DirectionChangeListener
