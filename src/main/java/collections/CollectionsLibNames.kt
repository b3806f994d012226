@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collections

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.cachedSerialNames

/** kotlinx-serialization's generated descriptor, the base of collections/EnumSerialDescriptor.kt. */
internal typealias SerialDescriptorBase = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** The element names that kotlinx-serialization caches for [descriptor]. */
internal fun cachedNames(descriptor: SerialDescriptor): Set<String> = descriptor.cachedSerialNames()
