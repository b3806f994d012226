/*
 * kotlin-reflect's map from Java classes to their Kotlin counterparts (java.lang.String to
 * kotlin.String), read by key as ComposeUtils.classLiteralValue reads it. kotlin-reflect keeps
 * the map itself private and answers lookups through mapJavaToKotlin.
 */
package platformmap

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe

object JavaToKotlinClassMap {
    @JvmField
    val javaToKotlin: Map<FqNameUnsafe, ClassId> = object : AbstractMap<FqNameUnsafe, ClassId>() {
        override val entries: Set<Map.Entry<FqNameUnsafe, ClassId>> get() = emptySet()

        override fun get(key: FqNameUnsafe): ClassId? =
            if (key.isSafe) kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap.INSTANCE.mapJavaToKotlin(key.toSafe()) else null
    }
}
