/*
 * Listens for install-state updates from Play Core's in-app update flow and calls completeUpdate
 * on the activity's appUpdateManager once the status is DOWNLOADED. Every other status is ignored.
 */
package app.di

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

import mobile.app.Mobile1001Activity

class InstallListener(
    val activity: Mobile1001Activity,
) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.appUpdateManager.completeUpdate()
        }
    }
}
