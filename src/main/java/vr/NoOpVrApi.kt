/*
 * SubtitleRenderer that does nothing: every setter discards its argument and every getter returns
 * a fixed default. Calls never change any state, so repeated reads always give the same answers.
 */
package vr

import renderimpl.DefaultRenderer
import vrapi.SubtitleRenderer
import vrmodel.DirectionChangeListener
import vrmodel.DirectionVector
import vrmodel.ViewDirection

class NoOpVrApi : SubtitleRenderer {
    override fun setStereoEnabled(enabled: Boolean) {

    }

    /**
     * Always null, so callers must handle a missing direction.
     */
    override fun getViewingDirection(): ViewDirection? {
        return null;
    }

    override fun isGyroscopeEnabled(): Boolean {
        return false;
    }

    override fun isStereoEnabled(): Boolean {
        return false;
    }

    /**
     * Threshold and interval both read as 0.0 regardless of earlier setter calls.
     */
    override fun getChangeThreshold(): Double {
        return 0.0;
    }

    override fun setDirectionChangeListener(listener: DirectionChangeListener) {

    }

    override fun setViewingDirection(direction: ViewDirection) {

    }

    override fun setChangeInterval(interval: Double) {

    }

    override fun setRenderer(renderer: DefaultRenderer?) {

    }

    override fun getChangeInterval(): Double {
        return 0.0;
    }

    override fun moveViewingDirection(direction: DirectionVector) {

    }

    override fun setGyroscopeEnabled(enabled: Boolean) {

    }

    override fun setChangeThreshold(threshold: Double) {

    }
}
