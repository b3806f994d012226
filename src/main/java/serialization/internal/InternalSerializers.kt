@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package serialization.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/** kotlinx-serialization's enum serializer factories under the names app/config/LazyConstants.java calls. */
object EnumSerializers {
    @JvmStatic
    fun <T : Enum<T>> createSimpleEnumSerializer(serialName: String, values: Array<T>): KSerializer<T> =
        kotlinx.serialization.internal.createSimpleEnumSerializer(serialName, values)

    @JvmStatic
    fun <T : Enum<T>> createAnnotatedEnumSerializer(
        serialName: String,
        values: Array<T>,
        names: Array<String?>,
        annotations: Array<Array<Annotation>?>,
    ): KSerializer<T> =
        kotlinx.serialization.internal.createAnnotatedEnumSerializer(serialName, values, names, annotations, null)
}

/** kotlinx-serialization's String serializer under its shrunk name. */
object StringValueSerializer : KSerializer<String> by String.serializer()

/** kotlinx-serialization's list serializer (ArrayListSerializer) of [element]; [kind] picks nothing else. */
class ListValueSerializer(element: KSerializer<*>, kind: Int) :
    KSerializer<List<Any?>> by ListSerializer(element as KSerializer<Any?>)
