package hg

/** kotlinx serialization's SerialDescriptor (vr/VrCallbackAdapter.kt kind 5). */
typealias g_2 = kotlinx.serialization.descriptors.SerialDescriptor
