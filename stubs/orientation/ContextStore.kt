/*
 * Stand-in for the player SDK's VR orientation store: the viewing direction, the gyroscope (its sensor,
 * listener, whether active, its orientation), the direction mover (target, move direction, progress), the
 * change threshold and interval, the direction listener and the source provider; it keeps what it is given.
 */
package orientation

import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import vrmodel.DirectionChangeListener
import vrmodel.DirectionVector
import vrmodel.ViewDirection

class Gyroscope(val sensorManager: SensorManager, val sensor: Sensor?, val sensorListener: SensorEventListener) {
    var active = false
    var initialized = false
    var orientation = ViewDirection(0.0, 0.0, 0.0)
}

class DirectionMover {
    var progress = 0.0
    var moveDirection: DirectionVector? = null
    var target: ViewDirection? = null
}

class ContextStore(val gyroscope: Gyroscope? = null) {
    /** As app/collect/DependencyFactory.kt kind 3 builds it (store.ContextStore): over the context and the emitter. */
    constructor(@Suppress("UNUSED_PARAMETER") context: android.content.Context, @Suppress("UNUSED_PARAMETER") eventEmitter: event.EventEmitter) : this()

    var sourceProvider: app.collect.SourceProvider? = null
    var viewingDirection: ViewDirection? = null
    val directionMover = DirectionMover()
    var directionListener: DirectionChangeListener? = null
    var changeThreshold = 0.0
    var changeInterval = 0.0
}
