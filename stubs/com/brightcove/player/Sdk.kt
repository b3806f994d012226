/*
 * Stand-in for the Brightcove player SDK's build information: the version it reports is the
 * stand-in's own.
 */
package com.brightcove.player

object Sdk {
    private const val VERSION_NAME = "stand-in"

    @JvmStatic
    fun getVersionName(): String = VERSION_NAME
}
