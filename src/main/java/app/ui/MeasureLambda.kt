/*
 * Shifts a measured width and height by fixed offsets, combines them with the stored constraints
 * through m.G and m.F, and hands the result, an empty map and the placement function to
 * measureScope.b.c0.
 */
package app.ui

import F.S_2
import action.ActionFunction
import pb.m

class MeasureLambda(
    val measureScope: S_2,
    val constraints: Long,
    val offsetX: Int,
    val offsetY: Int,
    val switchIndex: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Width and height must be Numbers and placement an ActionFunction, or the casts throw
     * ClassCastException.
     */
    override fun invoke(width: Any?, height: Any?, placement: Any?): Any? {
        val w = (width as Number).toInt()
        val h = (height as Number).toInt()
        val layout = placement as ActionFunction
        // For example, width 100 with offsetX 8 gives x = 108 before m.G sees it.
        val x = w + offsetX
        val y = h + offsetY
        // Every branch clamps the offset size to the constraints and lays out the content
        when (switchIndex) {
            0 -> {
                val px = m.G(x, constraints)
                val py = m.F(y, constraints)
                return measureScope.b.c0(px, py, emptyMap(), layout)
            }
            1 -> {
                val px = m.G(x, constraints)
                val py = m.F(y, constraints)
                return measureScope.b.c0(px, py, emptyMap(), layout)
            }
            else -> {
                val px = m.G(x, constraints)
                val py = m.F(y, constraints)
                return measureScope.b.c0(px, py, emptyMap(), layout)
            }
        }
    }
}
