/*
 * Checks how VrController binds the active source's config and its playlist listener to the
 * renderer in a VrRendererHolder. Construction binds the first renderer. Setting holder.renderer
 * moves the binding, clearing the old renderer. dispose clears the current renderer, and no later
 * swap binds again.
 */
package vr

import app.collect.SourceController
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.vr.VrConfig
import emitter.PlayerEventEmitter
import orientation.ContextStore
import playback.attachedSources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import renderimpl.DefaultRenderer

@RunWith(RobolectricTestRunner::class)
class VrControllerTest {
    /**
     * A stereo HLS source, handed to the controller through attachedSources as its source
     * provider.
     */
    private val vrSource = SourceController(null, SourceConfig("https://cdn/vr.m3u8", SourceType.Hls, vrConfig = VrConfig(isStereo = true)), "vr")

    private fun sourceProvider() = attachedSources(vrSource)

    @Test
    fun aRendererSwapMovesTheActiveSourcesConfigAndListenerToTheNewRendererUntilDispose() {
        val first = DefaultRenderer()
        val second = DefaultRenderer()
        val holder = VrRendererHolder(first)
        val controller = VrController(PlayerEventEmitter(), sourceProvider(), ContextStore(), NoOpVrApi(), holder)
        // Construction alone binds the source config and listener to the holder's renderer.
        assertSame(vrSource.sourceConfig, first.sourceConfig)
        assertEquals(listOf(controller.playlistListener), first.listeners)

        // Assigning the holder's renderer triggers the swap, with no call on the controller.
        holder.renderer = second
        assertNull(first.sourceConfig)
        assertEquals(emptyList<Any>(), first.listeners)
        assertSame(vrSource.sourceConfig, second.sourceConfig)
        assertEquals(listOf(controller.playlistListener), second.listeners)

        controller.dispose()
        assertNull(second.sourceConfig)
        assertEquals(emptyList<Any>(), second.listeners)
        // After dispose, swapping back leaves the renderer unbound, so the controller no longer
        // follows the holder.
        holder.renderer = first
        assertNull(first.sourceConfig)
        assertEquals(emptyList<Any>(), first.listeners)
    }
}
