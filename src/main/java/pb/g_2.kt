package pb

import kotlin.reflect.KClass

/**
 * The shrunk build's checked cast: throws ClassCastException when value is not of type.
 */
object g_2 {
    @JvmStatic
    fun t(type: KClass<*>, value: Any?): Any? = type.javaObjectType.cast(value)
}
