/*
 * Stand-in for Play Core's in-app update API: no Play Store is here, so the installed version is
 * the newest one. The update info says no update is available, and an update flow asked for
 * anyway does not start, as Play Core answers for an update it does not offer.
 */
package com.google.android.play.core.appupdate

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.tasks.Task
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateInfo(
    private val updateAvailability: Int,
    private val installStatus: Int,
) {
    fun updateAvailability(): Int = updateAvailability
    fun installStatus(): Int = installStatus
    fun isUpdateTypeAllowed(type: Int): Boolean = updateAvailability == UpdateAvailability.UPDATE_AVAILABLE
}

class AppUpdateOptions private constructor(val appUpdateType: Int, val allowAssetPackDeletion: Boolean) {
    class Builder(private val appUpdateType: Int) {
        private var allowAssetPackDeletion = false
        fun setAllowAssetPackDeletion(allow: Boolean) = apply { allowAssetPackDeletion = allow }
        fun build() = AppUpdateOptions(appUpdateType, allowAssetPackDeletion)
    }

    companion object {
        @JvmStatic
        fun newBuilder(appUpdateType: Int) = Builder(appUpdateType)
    }
}

class AppUpdateManager internal constructor() {
    private val listeners = mutableSetOf<InstallStateUpdatedListener>()

    val appUpdateInfo: Task<AppUpdateInfo>
        get() = Task.forResult(AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN))

    fun registerListener(listener: InstallStateUpdatedListener) {
        listeners += listener
    }

    fun unregisterListener(listener: InstallStateUpdatedListener) {
        listeners -= listener
    }

    fun startUpdateFlowForResult(
        appUpdateInfo: AppUpdateInfo,
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        options: AppUpdateOptions,
    ): Boolean = appUpdateInfo.isUpdateTypeAllowed(options.appUpdateType)

    fun completeUpdate(): Task<Void?> = Task.forException(IllegalStateException("No downloaded update to install"))
}

object AppUpdateManagerFactory {
    @JvmStatic
    fun create(context: Context): AppUpdateManager = AppUpdateManager()
}
