/*
 * The classes of annotation argument values that ComposeUtils.processAnnotationArguments hands
 * to its visitor as they are: the boxed primitives, String and the primitive arrays.
 */
package reflectdata

object ReflectTypes {
    @JvmField
    val SUPPORTED_CLASSES: Set<Class<*>> = setOf(
        java.lang.Boolean::class.java, java.lang.Character::class.java, java.lang.Byte::class.java,
        java.lang.Short::class.java, java.lang.Integer::class.java, java.lang.Long::class.java,
        java.lang.Float::class.java, java.lang.Double::class.java, String::class.java,
        BooleanArray::class.java, CharArray::class.java, ByteArray::class.java, ShortArray::class.java,
        IntArray::class.java, LongArray::class.java, FloatArray::class.java, DoubleArray::class.java,
    )
}
