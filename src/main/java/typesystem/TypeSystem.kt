/*
 * kotlin-reflect's types, under the names that ComposeUtils imports. The placeholder is
 * kotlin-reflect's sentinel for "no expected type", which withoutPlaceholders leaves out.
 */
package typesystem

import kotlin.reflect.jvm.internal.impl.types.TypeUtils

typealias TypeRef = kotlin.reflect.jvm.internal.impl.types.KotlinType

object SpecialTypes {
    @JvmField
    val placeholder: TypeRef = TypeUtils.NO_EXPECTED_TYPE
}
