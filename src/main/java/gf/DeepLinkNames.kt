@file:Suppress("ClassName")

package gf

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

/** The type qualifiers that kotlin-reflect's predefined enhancements name (DeepLinkAction, variants 18 on): a nullable, b not a platform type. */
object j_2 {
    @JvmField
    val a = JavaTypeQualifiers(NullabilityQualifier.NULLABLE, null, false, false)

    @JvmField
    val b = JavaTypeQualifiers(NullabilityQualifier.NOT_NULL, null, false, false)
}
