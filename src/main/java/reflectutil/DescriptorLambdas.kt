/* The transform that ComposeUtils.jvmSignature joins parameter types with: each type's JVM descriptor. */
package reflectutil

import reflectclass.ReflectClassUtil

object DescriptorLambdas {
    @JvmField
    val parameterDescriptor: (Class<*>) -> CharSequence = { ReflectClassUtil.desc(it) }
}
