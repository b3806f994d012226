/* kotlin-reflect's JVM primitive types, under the name that ComposeUtils imports. */
package jvmtypes

typealias JvmPrimitiveType = kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
