/*
 * Fans the VR API out over the local player's API and, when present, a remote holder's API.
 * Getters read from one target: the remote API only while both remote objects exist and the remote
 * task reports active, otherwise the local one. Setters always update the local API, so its state
 * follows the last call. runOnSelected adds the remote API only while it is active, whereas
 * runOnAll, setRenderer and setGyroscopeEnabled update it whenever it exists.
 */
package vr

import actions.ValueDispatchFunction
import cast.SubtitleTask
import renderimpl.DefaultRenderer
import app.collect.PlaybackController
import source.RemotePlayer
import actions.DispatchFunction
import vrapi.SubtitleRenderer
import vrmodel.DirectionChangeListener
import vrmodel.DirectionVector
import vrmodel.ViewDirection

class DelegatingVrApi(
    private val localPlayer: PlaybackController,
    private val remoteSourceHolder: RemotePlayer?,
    private val remoteSource: SubtitleTask?,
) : SubtitleRenderer {
    private fun activeApi(): SubtitleRenderer {
        // Example: a present holder with an inactive or null task yields the local API.
        return if (remoteSourceHolder != null && remoteSource != null && remoteSource.isActive()) remoteSourceHolder.vrApi!! else localPlayer.vrApi
    }


    override fun setStereoEnabled(enabled: Boolean) {
        runOnSelected(SetVrEnabledAction(enabled))
    }

    override fun getViewingDirection(): ViewDirection? {
        return activeApi().getViewingDirection()
    }

    override fun isGyroscopeEnabled(): Boolean {
        return activeApi().isGyroscopeEnabled()
    }

    override fun isStereoEnabled(): Boolean {
        return activeApi().isStereoEnabled()
    }

    override fun getChangeThreshold(): Double {
        return activeApi().getChangeThreshold()
    }

    override fun setDirectionChangeListener(listener: DirectionChangeListener) {
        runOnAll(DispatchFunction(listener, 3))
    }

    override fun setViewingDirection(direction: ViewDirection) {
        runOnSelected(DispatchFunction(direction, 2))
    }

    override fun setChangeInterval(interval: Double) {
        runOnAll(ValueDispatchFunction(2, interval))
    }

    /**
     * The renderer goes to both targets, remote first, so whichever target is read later already
     * has it.
     */
    override fun setRenderer(renderer: DefaultRenderer?) {
        remoteSourceHolder?.vrApi?.setRenderer(renderer)
        localPlayer.vrApi.setRenderer(renderer)
    }

    override fun getChangeInterval(): Double {
        return activeApi().getChangeInterval()
    }

    override fun moveViewingDirection(direction: DirectionVector) {
        runOnSelected(DispatchFunction(direction, 4))
    }

    override fun setGyroscopeEnabled(enabled: Boolean) {
        remoteSourceHolder?.vrApi?.setGyroscopeEnabled(enabled)
        localPlayer.vrApi.setGyroscopeEnabled(enabled)
    }

    override fun setChangeThreshold(threshold: Double) {
        runOnAll(ValueDispatchFunction(1, threshold))
    }

    /**
     * The remote call, when made, runs before the local one; an exception there skips the local
     * update.
     */
    private fun runOnSelected(action: (SubtitleRenderer) -> Unit) {
        remoteSourceHolder?.vrApi?.takeIf { remoteSource?.isActive() == true }?.let { action.invoke(it) }
        action.invoke(localPlayer.vrApi)
    }

    private fun runOnAll(action: (SubtitleRenderer) -> Unit) {
        remoteSourceHolder?.vrApi?.let { action.invoke(it) }
        action.invoke(localPlayer.vrApi)
    }
}
