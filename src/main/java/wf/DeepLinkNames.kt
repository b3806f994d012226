@file:Suppress("ClassName")

package wf

/** kotlin-reflect's JVM primitive types. */
typealias c_2 = kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
