package kinds

/** kotlinx-serialization's descriptor kind (collections/EnumSerialDescriptor.kt). */
typealias SerialKind = kotlinx.serialization.descriptors.SerialKind
