/* kotlin-reflect's class id and JVM descriptor of a Java class, called as ComposeUtils calls them. */
package reflectclass

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.name.ClassId

object ReflectClassUtil {
    @JvmStatic
    fun classId(clazz: Class<*>): ClassId = ReflectClassUtilKt.getClassId(clazz)

    @JvmStatic
    fun desc(clazz: Class<*>): String = ReflectClassUtilKt.getDesc(clazz)
}
