/*
 * Stand-in for Play Core's update constants, with the values Play Core gives them.
 */
package com.google.android.play.core.install.model

object AppUpdateType {
    const val FLEXIBLE = 0
    const val IMMEDIATE = 1
}

object InstallStatus {
    const val UNKNOWN = 0
    const val DOWNLOADED = 11
}

object UpdateAvailability {
    const val UPDATE_NOT_AVAILABLE = 1
    const val UPDATE_AVAILABLE = 2
}
