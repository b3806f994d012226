/*
 * Tests ThunkSupplier called as a plain function. Over a SourceLookup it returns what the
 * attachment of the previous playlist entry provides. Over an IdGenerator it returns the current
 * id as text and advances the generator.
 */
package playback.metadata.emsg

import idgen.IdGenerator
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import playback.store.PlaybackContext
import source.AttachedSource
import source.SourceAttachment
import source.SourceAttachments
import source.SourceLookup

class ThunkSupplierTest {
    @Test
    fun previousSourceIsTheOneBeforeInThePlaylistAndMustBeAttached() {
        val store = PlaybackContext().apply { playbackState.sourceIds.flow.value = listOf("x", "y", "z") }
        val registry = SourceAttachments(
            mapOf(
                "x" to AttachedSource(null),
                "y" to AttachedSource(SourceAttachment(Provider { "media-y" })),
            ),
        )
        // z follows y, whose attachment provides the media.
        assertEquals("media-y", ThunkSupplier(SourceLookup(store, "z", registry), 2)())
        // x has no entry before it, so there is no previous source.
        assertNull(ThunkSupplier(SourceLookup(store, "x", registry), 2)())
        // y's predecessor x is registered with no attachment, and that throws.
        assertThrows(IllegalStateException::class.java) { ThunkSupplier(SourceLookup(store, "y", registry), 2)() }
        val ids = IdGenerator(5)
        // The id 5 comes back as text, and the generator moves on to 6.
        assertEquals("5", ThunkSupplier(ids, 16)())
        assertEquals(6, ids.nextId)
    }
}
