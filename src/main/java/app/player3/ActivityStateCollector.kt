/*
 * Applies the player view state or the cast connection status to the activity, and caseIndex
 * chooses which of the two an instance handles.
 */
package app.player3

import app.session.ConnectionState
import app.session.ConnectionStatus
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import mobile.feature.player.brightcove.BitmovinPlayerActivity

class ActivityStateCollector(
    private val activity: BitmovinPlayerActivity,
    private val caseIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val state = value as PlayerViewState
                // 1 is right-to-left, 0 left-to-right
                val layoutDirection = if (state.localeCode == "ar") 1 else 0
                activity.window.decorView.layoutDirection = layoutDirection
            }
            else -> {
                val status = value as ConnectionStatus
                // Both conditions must hold, so a connected status without a session does nothing.
                if (status.state == ConnectionState.CONNECTED && status.session != null) {
                    // The launch is tied to the activity's lifecycleScope, so emit returns without
                    // waiting for it.
                    activity.lifecycleScope.launch {
                        CastSessionStarter2(activity).run()
                    }
                }
            }
        }
    }
}
