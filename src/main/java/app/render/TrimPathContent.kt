/*
 * Builds a path from contents and can cut it down to the part between trimStart and trimEnd,
 * shifted by trimOffset. When a() runs, it passes the result to f_2.k twice: once with startPath
 * and alpha, and once with endPath, strokeWidth and a cached j_2. Three flags control
 * recomputation: contentsDirty rebuilds sourcePath and retrims, pathDirty only retrims, and
 * dashDirty recreates j_2. Code that changes the matching fields must set the matching flag.
 */
package app.render

import android.graphics.Path
import p0.S_2
import p0.k_2
import p0.q
import r0.f_2
import r0.j_2
import app.render.C_2
import app.render.b_2
import app.render.g_2

class TrimPathContent : C_2() {

    @JvmField var startPath: q? = null
    @JvmField var startOffset = 0f
    @JvmField var endPath: q? = null
    @JvmField var trimStart = 0f
    @JvmField var trimOffset = 0f

    @JvmField var pathDirty = false
    @JvmField var dashEffect: j_2? = null

    @JvmField val sourcePath = S_2.i()
    /**
     * Starts as the same object as sourcePath, and updateTrimmedPath keeps them the same while no
     * trimming is needed.
     */
    @JvmField var trimmedPath = sourcePath
    @JvmField val measure: Lazy<k_2> = lazy(LazyThreadSafetyMode.NONE, g_2.h)
    @JvmField var alpha = 1f
    @JvmField var contents: List<*> = emptyList<Any>()
    @JvmField var strokeWidth = 1f
    @JvmField var lineCap = 0
    @JvmField var lineJoin = 0
    @JvmField var miterLimit = 4f
    @JvmField var trimEnd = 1f
    @JvmField var contentsDirty = true
    @JvmField var dashDirty = true

    override fun a(drawScope: f_2) {
        // Contents are written into sourcePath before retrimming because the trim measures
        // sourcePath.
        if (contentsDirty) {
            b_2.d(contents, sourcePath)
            updateTrimmedPath()
        } else if (pathDirty) {
            updateTrimmedPath()
        }
        contentsDirty = false
        pathDirty = false
        // The trailing ints are default-argument masks
        val startPath = startPath
        if (startPath != null) {
            f_2.k(drawScope, trimmedPath, startPath, alpha, null, 56)
        }
        val endPath = endPath
        if (endPath != null) {
            var dashEffect: j_2? = this.dashEffect
            // j_2 is built from lineCap, lineJoin, startOffset and miterLimit, so changes to any
            // of them have no effect until dashDirty is set.
            if (dashDirty || dashEffect == null) {
                dashEffect = j_2(lineCap, lineJoin, startOffset, miterLimit, 16)
                this.dashEffect = dashEffect
                dashDirty = false
            }
            f_2.k(drawScope, trimmedPath, endPath, strokeWidth, dashEffect, 48)
        }
    }

    override fun toString(): String {
        return sourcePath.toString()
    }

    fun updateTrimmedPath() {
        val source = sourcePath
        if (trimStart == 0f && trimEnd == 1f) {
            // Nothing is trimmed, so the source path is drawn as is
            trimmedPath = sourcePath
            return
        }
        // The first trim allocates a separate path so sourcePath is never overwritten, and later
        // trims rewind and reuse that path.
        if (trimmedPath == sourcePath) {
            // There is actually some trimming going on.
            // Lazily create the trim path that is used to hold
            // trimmed results
            trimmedPath = S_2.i()
        } else {
            // Keep the fill type across the rewind
            val fillType = if (trimmedPath.a.fillType == Path.FillType.EVEN_ODD) 1 else 0
            trimmedPath.a.rewind()
            trimmedPath.f(fillType)
        }
        measure.value.a.setPath(source.a, false)
        val pathLength = measure.value.a.length
        // Example: with length 100, trimStart 0.25, trimEnd 0.75 and trimOffset 0.5, start is 75
        // and end is 25, so the wrap-around branch below appends 75..100 and then 0..25.
        val start = (trimStart + trimOffset) % 1f * pathLength
        val end = (trimEnd + trimOffset) % 1f * pathLength

        if (start > end) {
            measure.value.a(start, pathLength, trimmedPath)
            measure.value.a(0f, end, trimmedPath)
        } else {
            measure.value.a(start, end, trimmedPath)
        }
    }
}
