/*
 * Local VR API that maps each call onto the shared ContextStore's orientation state, direction
 * mover and gyroscope, and onto the VrRendererHolder. Only the stereo flag is kept here, in a
 * kind-0 delegate that starts false and emits a ContextStoreEvent whenever the value actually
 * changes.
 */
package vr

import event.EventEmitter
import orientation.ContextStore
import renderimpl.DefaultRenderer
import vrapi.SubtitleRenderer
import vrmodel.DirectionChangeListener
import vrmodel.DirectionVector
import vrmodel.ViewDirection

class VrApiImpl(
    val eventEmitter: EventEmitter,
    private val orientationHandler: ContextStore,
    private val vrRendererHolder: VrRendererHolder,
) : SubtitleRenderer {
    private var isStereo by ObservableValueDelegate(this)

    override fun getViewingDirection(): ViewDirection? {
        return orientationHandler.viewingDirection;
    }

    override fun isGyroscopeEnabled(): Boolean {
        // Reports false when the store has no gyroscope.
        return orientationHandler.gyroscope?.active ?: false;
    }

    override fun setStereoEnabled(enabled: Boolean) {
        isStereo = enabled;
    }

    override fun getChangeThreshold(): Double {
        return orientationHandler.changeThreshold;
    }

    override fun setDirectionChangeListener(listener: DirectionChangeListener) {
        orientationHandler.directionListener = listener;
    }

    override fun setViewingDirection(direction: ViewDirection) {
        val mover = orientationHandler.directionMover
        mover.progress = 0.0
        mover.moveDirection = null
        // A copy is stored, so the target never shares the caller's instance.
        mover.target = VectorUtils.copyVector(direction)
    }

    override fun setChangeInterval(interval: Double) {
        orientationHandler.changeInterval = interval;
    }

    override fun isStereoEnabled(): Boolean {
        return isStereo as Boolean
    }

    /**
     * A null renderer is ignored, so this can replace the holder's renderer but never clear it;
     * each non-null call fires the holder's change callback.
     */
    override fun setRenderer(renderer: DefaultRenderer?) {
        if (renderer != null) {
            vrRendererHolder.renderer = renderer
        }
    }

    override fun getChangeInterval(): Double {
        return orientationHandler.changeInterval
    }

    override fun moveViewingDirection(direction: DirectionVector) {
        val mover = orientationHandler.directionMover
        mover.progress = 0.0
        mover.moveDirection = direction
    }

    override fun setGyroscopeEnabled(enabled: Boolean) {
        // Enabling an already active or absent gyroscope does nothing; otherwise initialized is
        // cleared before the listener is registered and active is set.
        if (enabled) {
            orientationHandler.gyroscope?.apply {
                if (!active) {
                    initialized = false;
                    sensorManager.registerListener(sensorListener, sensor, 1);
                    active = true;
                }
            }
            return
        }
        // Disabling unregisters the listener and resets orientation to (0, 0, 0); an inactive
        // gyroscope is left alone.
        orientationHandler.gyroscope?.apply {
            if (active) {
                sensorManager.unregisterListener(sensorListener);
                active = false;
                orientation = ViewDirection(0.0, 0.0, 0.0);
            }
        }
    }

    override fun setChangeThreshold(threshold: Double) {
        orientationHandler.changeThreshold = threshold;
    }
}
