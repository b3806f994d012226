/* Stand-in for the player SDK's VR configuration: the content type (none, side by side, single, top and bottom). */
package com.bitmovin.player.api.vr

enum class VrContentType { None, Sbs, Single, Tab }

/** The source's VR configuration: its content type, and whether it is stereo. */
data class VrConfig(val contentType: VrContentType = VrContentType.None, val isStereo: Boolean = false)
