/*
 * A callback that does nothing whatever its variant. NONE and NONE_SECONDARY are shared zero-arity
 * instances that differ only in variant.
 */
package module

import kotlin.jvm.internal.Lambda

class NoOpAction(arity: Int, val variant: Int) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> Unit
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val NONE = NoOpAction(0, 0)

        @JvmField
        val NONE_SECONDARY = NoOpAction(0, 1)
    }
}
