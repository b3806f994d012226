/*
 * Returns the same stored float, boxed, on every call.
 */
package app.player.ui

import kotlin.jvm.functions.Function0

class ConstantFloatSupplier(private val value: Float) : Function0<Any?> {
    override fun invoke(): Any? {
        return this.value
    }
}
