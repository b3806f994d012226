/*
 * Builds VrApiImpl over a Gyroscope on Robolectric's SensorManager, a ContextStore, an
 * EventEmitter and a VrRendererHolder that starts with no renderer. Each test calls the api and
 * checks the effect on those objects: the direction mover's target and move, sensor registration
 * and orientation reset, stereo change events, and renderer swap callbacks.
 */
package vr

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import event.EventEmitter
import orientation.ContextStore
import orientation.Gyroscope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playerevent.ContextStoreEvent
import renderimpl.DefaultRenderer
import vrmodel.DirectionVector
import vrmodel.ViewDirection

@RunWith(RobolectricTestRunner::class)
class VrApiImplTest {
    private val sensors = ApplicationProvider.getApplicationContext<Context>().getSystemService(SensorManager::class.java)!!
    /**
     * Does nothing; only its identity matters, for hasListener.
     */
    private val listener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {}
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }
    private val gyroscope = Gyroscope(sensors, sensors.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR), listener)
    private val store = ContextStore(gyroscope)
    private val emitter = EventEmitter()
    private val holder = VrRendererHolder(null)
    private val api = VrApiImpl(emitter, store, holder)

    @Test
    fun viewingDirectionIsSetAsACopyAndMovedByTheDirectionGiven() {
        val direction = ViewDirection(10.0, 20.0, 0.0)
        api.setViewingDirection(direction)
        assertEquals(direction, store.directionMover.target)
        // The target is an equal copy, not the passed object, so later changes to the caller's
        // instance do not move it.
        assertNotSame(direction, store.directionMover.target)
        val move = DirectionVector(1.0, -1.0, 0.0)
        api.moveViewingDirection(move)
        // The move direction is kept by reference, and setting it resets progress to 0.
        assertSame(move, store.directionMover.moveDirection)
        assertEquals(0.0, store.directionMover.progress, 0.0)
    }

    @Test
    fun gyroscopeOffResetsTheOrientationAndStereoChangesAreEmittedOnce() {
        api.setGyroscopeEnabled(true)
        assertTrue(api.isGyroscopeEnabled())
        // Enabling the gyroscope registers the listener with the SensorManager.
        assertTrue(shadowOf(sensors).hasListener(listener))
        gyroscope.orientation = ViewDirection(30.0, 5.0, 0.0)
        api.setGyroscopeEnabled(false)
        assertFalse(shadowOf(sensors).hasListener(listener))
        // Disabling unregisters the listener and resets the orientation to zero from the 30, 5 set
        // above.
        assertEquals(ViewDirection(0.0, 0.0, 0.0), gyroscope.orientation)

        val events = mutableListOf<Boolean>()
        emitter.on(ContextStoreEvent::class) { events.add(it.value) }
        api.setStereoEnabled(true)
        // Setting the same stereo value a second time emits nothing, so only one event is
        // recorded.
        api.setStereoEnabled(true)
        assertEquals(listOf(true), events)

        val swaps = mutableListOf<Any?>()
        holder.rendererChangedCallback = { _, new -> swaps.add(new) }
        val renderer = DefaultRenderer()
        // The holder already holds null, so this call gives no callback; only the swap to a real
        // renderer is recorded.
        api.setRenderer(null)
        api.setRenderer(renderer)
        assertEquals(listOf<Any?>(renderer), swaps)
    }
}
