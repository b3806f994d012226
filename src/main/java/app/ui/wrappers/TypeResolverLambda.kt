/*
 * Runs one of three lookups for the [E_2] owner, chosen by kind. Kinds 0 and 1 turn an integer
 * index into a value named classId through qe.h_2.H over the owner's context. Kind 0 always
 * resolves it, and kind 1 returns only a T_2 result. Any other kind passes a Q to z0.c_2.f0.
 */
package app.ui.wrappers

import Bf.E_2
import Bf.i_2
import Qe.T_2
import jf.Q
import kotlin.jvm.internal.Lambda

/**
 * Lookups made for an [E_2]; [kind] selects which one runs.
 */
class TypeResolverLambda(
    @JvmField val owner: E_2,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val index = (p0 as Number).toInt()
                val context = owner.a
                val classId = qe.h_2.H(context.b as lf.f_2, index)
                val resolveDirectly = classId.c
                val components = context.a as i_2
                // When classId.c is true, the component's b function takes the id itself;
                // otherwise Qe.w_2.e searches components.b for it.
                if (resolveDirectly) components.b(classId) else Qe.w_2.e(components.b, classId)
            }

            1 -> {
                val index = (p0 as Number).toInt()
                val context = owner.a
                val classId = qe.h_2.H(context.b as lf.f_2, index)
                var result: T_2? = null
                // With classId.c true the lookup is skipped and null is returned, and a non-T_2
                // result also gives null.
                if (!classId.c) {
                    val module = (context.a as i_2).b
                    val descriptor = Qe.w_2.e(module, classId)
                    if (descriptor is T_2) {
                        result = descriptor
                    }
                }
                result
            }

            else -> {
                val type = p0 as Q
                z0.c_2.f0(type, owner.a.d as Ya.a_2)
            }
        }
    }
}
