@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lg

/** kotlinx serialization's JsonElementMarker (vr/VrCallbackAdapter.kt kind 5). */
internal typealias m = kotlinx.serialization.json.internal.JsonElementMarker
