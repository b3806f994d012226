/*
 * Stand-in for kotlin-reflect's builder of one predefined function's type enhancement
 * (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder), which
 * kotlin-reflect keeps private. app/deeplink/DeepLinkAction.kt (variants 18 on) calls it: a adds a
 * parameter, b sets the return type, c sets a primitive return type; it records them in order.
 */
@file:Suppress("ClassName")

package gf

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

class n_2(val signature: String) {
    val parameters = mutableListOf<Pair<String, List<JavaTypeQualifiers>>>()
    var returnType: Pair<String, List<JavaTypeQualifiers>>? = null
        private set

    fun a(type: String, vararg qualifiers: JavaTypeQualifiers) {
        parameters += type to qualifiers.toList()
    }

    fun b(type: String, vararg qualifiers: JavaTypeQualifiers) {
        returnType = type to qualifiers.toList()
    }

    fun c(type: JvmPrimitiveType) {
        returnType = type.desc to emptyList()
    }
}
