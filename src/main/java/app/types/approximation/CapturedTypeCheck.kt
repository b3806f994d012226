/*
 * A singleton predicate, usable anywhere a function from a concrete type to Boolean is expected.
 */
package app.types.approximation

import captured.CapturedTypeConstructor
import types.ConcreteTypeModel

// Tells whether a type is built on a captured type constructor.
object CapturedTypeCheck : (ConcreteTypeModel) -> Boolean {
    override fun invoke(type: ConcreteTypeModel): Boolean = type.typeConstructor() is CapturedTypeConstructor
}
