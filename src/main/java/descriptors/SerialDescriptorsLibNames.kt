/*
 * Gives kotlinx-serialization's descriptor type, enum kind and element names short imports in this
 * package.
 */
package descriptors

import kotlinx.serialization.descriptors.elementNames as libElementNames

/** kotlinx-serialization's descriptor names (collections/EnumSerialDescriptor.kt). */
typealias SerialDescriptor = kotlinx.serialization.descriptors.SerialDescriptor

val EnumKind: kotlinx.serialization.descriptors.SerialKind = kotlinx.serialization.descriptors.SerialKind.ENUM

/**
 * Names come in element index order.
 */
val SerialDescriptor.elementNames: Iterable<String> get() = libElementNames
