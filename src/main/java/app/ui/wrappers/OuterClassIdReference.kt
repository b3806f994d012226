/*
 * Exposes one shared function reference that returns a ClassId's outerClassId. The name, owner and
 * signature overrides describe that target for reflection and for equality between function
 * references.
 */
package app.ui.wrappers

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import of.ClassId

/**
 * Function reference to [ClassId]'s `getOuterClassId`.
 */
class OuterClassIdReference(arity: Int) : FunctionReference(arity), (Any?) -> Any? {
    override val name: String
        get() = "getOuterClassId"

    override fun getOwner(): KDeclarationContainer {
        return ClassId::class
    }

    override fun getSignature(): String {
        return "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"
    }

    override fun invoke(p1: Any?): Any? {
        // A non-ClassId argument throws ClassCastException.
        val classId = p1 as ClassId
        return classId.outerClassId
    }

    companion object {
        @JvmField
        val INSTANCE = OuterClassIdReference(1)
    }
}
