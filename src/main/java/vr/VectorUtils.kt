/*
 * Component-wise ViewDirection helpers that always return new instances; for example, (1, 2, 3)
 * plus (0, 1, -1) gives (1, 3, 2).
 */
package vr

import vrmath.VectorConstant
import vrmodel.ViewDirection

object VectorUtils {
    val ZERO = VectorConstant(3);

    fun addVectors(vector: ViewDirection, other: ViewDirection): ViewDirection {
        return ViewDirection(vector.x + other.x, vector.y + other.y, vector.z + other.z)
    }

    fun copyVector(vector: ViewDirection): ViewDirection {
        return ViewDirection(vector.x, vector.y, vector.z)
    }
}
