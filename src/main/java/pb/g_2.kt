package pb

import kotlin.reflect.KClass

/**
 * The shrunk build's checked cast: throws ClassCastException when value is not of type; y is
 * coerceAtLeast.
 */
object g_2 {
    @JvmStatic
    fun y(value: Double, minimum: Double): Double = value.coerceAtLeast(minimum)

    @JvmStatic
    fun t(type: KClass<*>, value: Any?): Any? = type.javaObjectType.cast(value)
}
