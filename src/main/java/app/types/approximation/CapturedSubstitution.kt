/*
 * Substitutes each captured type constructor with the projection it captured and leaves every
 * other constructor unmapped.
 */
package app.types.approximation

import captured.CapturedTypeConstructor
import types.SimpleTypeProjection
import types.TypeConstructor
import types.TypeProjection
import types.TypeSubstitution
import types.Variance

class CapturedSubstitution : TypeSubstitution() {
    /**
     * Returning null for non-captured keys means those constructors are left as they are by this
     * substitution.
     */
    override fun get(key: TypeConstructor): TypeProjection? =
        when (key) {
            is CapturedTypeConstructor -> if (key.projection().isStarProjection()) {
                // A captured star projection is replaced by an out-projection of the type it
                // reports.
                SimpleTypeProjection(key.projection().type(), Variance.OUT_VARIANCE)
            } else {
                key.projection()
            }
            else -> null
        }
}
