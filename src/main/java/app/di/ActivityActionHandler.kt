/*
 * Handles four activity callbacks in one function object, with the branch chosen by the kind fixed
 * at construction. Each branch casts its single argument to the type that branch expects, so a
 * kind paired with the wrong argument fails with a ClassCastException. Kind 0 and any kind above 2
 * react to Play Core update info, kind 1 starts an intent, and kind 2 updates the view model from
 * an application status.
 */
package app.di

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import app.event.LoadSuspendLambda
import app.event.ObserveSuspendLambda
import app1001.common.domain.model.cms.ApplicationStatus
import com.google.android.play.core.appupdate.AppUpdateInfo
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mobile.app.Mobile1001Activity

internal class ActivityActionHandler(
    private val activity: Mobile1001Activity,
    private val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val appUpdateInfo = p1 as AppUpdateInfo
                // Neither update type is tried unless Play Core reports an update as available;
                // otherwise nothing happens.
                val updateAvailable = appUpdateInfo.updateAvailability() == 2
                // Prefer an immediate update (1), fall back to a flexible one (0)
                if (updateAvailable && appUpdateInfo.isUpdateTypeAllowed(1)) {
                    Mobile1001Activity.startUpdateFlow(activity, appUpdateInfo, 1)
                } else if (updateAvailable && appUpdateInfo.isUpdateTypeAllowed(0)) {
                    Mobile1001Activity.startUpdateFlow(activity, appUpdateInfo, 0)
                }
            }
            1 -> {
                val intent = p1 as Intent
                val media = activity.viewModel.pendingMedia
                val asset = media?.asset
                // When the pending media has an asset, it travels with the intent so the started
                // screen receives it; with no pending media, the intent starts unchanged.
                if (asset != null) {
                    intent.putExtra("KEY_ARG_CAST_EXPANDED_ASSET", asset as Parcelable)
                }
                activity.startActivity(intent)
            }
            2 -> {
                val applicationStatus = p1 as ApplicationStatus
                val viewModel = activity.viewModel
                // Ordinal 5 only marks the UI state ACTIVE. Every other status cancels any running
                // load job before launching a fresh one, so loadJob always holds the newest load,
                // and it also launches an observer coroutine.
                when (applicationStatus.ordinal) {
                    5 -> viewModel.mainState.update { state ->
                        state.copy(applicationStatus = ApplicationStatus.ACTIVE)
                    }
                    else -> {
                        viewModel.loadJob?.cancel()
                        viewModel.loadJob = viewModel.viewModelScope.launch(block = LoadSuspendLambda(viewModel, null))
                        viewModel.viewModelScope.launch(block = ObserveSuspendLambda(viewModel, null))
                    }
                }
            }
            else -> {
                val appUpdateInfo = p1 as AppUpdateInfo
                // Install status 11 is Play Core's downloaded state, so completing the update here
                // installs what was already downloaded.
                if (appUpdateInfo.installStatus() == 11) {
                    activity.appUpdateManager.completeUpdate()
                }
            }
        }
    }
}
