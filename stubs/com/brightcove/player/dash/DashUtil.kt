/*
 * Stand-in for the Brightcove player SDK's DASH manifest helper: the content-protection attributes
 * of the parsed manifest. The stand-in player parses no manifest, so there are none.
 */
package com.brightcove.player.dash

object DashUtil {
    @JvmStatic
    fun getAllContentProtectionAttributesWithName(name: String): List<String> = emptyList()
}
