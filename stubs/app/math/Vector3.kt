// Stand-in for the Bitmovin player SDK's three-component vector (VR touch offsets).
package app.math

data class Vector3(val x: Double, val y: Double, val z: Double)
