/*
 * Wraps the call p1.e(p2) as a two-argument function object, with one shared INSTANCE for callers.
 */
package app.valmero

import Bf.t_2
import jf.y_2

class LoadFunctionRef : Function2<t_2, y_2, Any> {
    override fun invoke(
        p1: t_2,
        p2: y_2
    ): Any {
        return p1.e(p2)
    }

    companion object {
        val INSTANCE = LoadFunctionRef()
    }
}
