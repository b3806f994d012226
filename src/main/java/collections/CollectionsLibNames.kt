@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collections

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.cachedSerialNames

/** kotlinx-serialization's generated descriptor, the base of collections/EnumSerialDescriptor.kt. */
internal typealias SerialDescriptorBase = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** The element names that kotlinx-serialization caches for [descriptor]. */
internal fun cachedNames(descriptor: SerialDescriptor): Set<String> = descriptor.cachedSerialNames()

/** kotlin.collections' collectionSizeOrDefault under the name app/config/LazyConstants.java calls. */
object Iterables {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = items.collectionSizeOrDefault(default)
}

/** kotlin.collections' mapCapacity under the name app/config/LazyConstants.java calls. */
object Maps {
    @JvmStatic
    fun capacity(expectedSize: Int): Int = kotlin.collections.mapCapacity(expectedSize)
}

/** kotlinx-serialization's map serializer (LinkedHashMapSerializer) of [key] to [value]; [kind] picks nothing else. */
class G_2(key: KSerializer<*>, value: KSerializer<*>, kind: Int) :
    KSerializer<Map<Any?, Any?>> by MapSerializer(key as KSerializer<Any?>, value as KSerializer<Any?>)
