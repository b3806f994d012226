/*
 * Builds SCTE metadata each time the playback state changes. It reads the b value of the HLS
 * manifest for the owner's source and acts only when that value differs from the stored one. Every
 * tag's b time is then shifted by an offset taken from the playback state, tags not seen before
 * are emitted as parsed events, and the owner's schedule is rebuilt with all tags.
 */
package playback.metadata.emsg

import F2.u_2
import com.bitmovin.player.api.event.MetadataParsedEvent
import metadata.scte.toScteMetadata
import playback.PlaybackState
import playback.exoplayer.getHlsManifest

internal class ScteEventProcessor(private val owner: ScteMetadataSource) : suspend (PlaybackState) -> Unit {

    override suspend fun invoke(playbackState: PlaybackState) {
        val newScteManifest = getHlsManifest(owner.exoPlayer.currentTimeline, owner.sourceId)?.b

        // A null value is still stored, but no events or schedule changes follow it.
        if (owner.scteManifest == newScteManifest) return
        owner.scteManifest = newScteManifest

        newScteManifest?.let { manifest ->
            // Difference between the two playback state times, scaled by 1000
            val offset = (playbackState.startTime - playbackState.originTime) * 1000
            val scteTags = manifest.w.map {
                // For example, startTime 10 and originTime 4 give an offset of 6000, so a tag time
                // of 1000 becomes 7000.
                u_2(it.a, it.b + offset, it.c)
            }
            // seenScteTags is never cleared, so a tag equal to one already reported is never
            // emitted again, even from a later manifest.
            scteTags.filterNot { scteTag ->
                scteTag in owner.seenScteTags
            }.map { scteTag ->
                owner.seenScteTags.add(scteTag)
                scteTag.toScteMetadata()
            }.forEach { scteMetadata ->
                owner.eventEmitter.emit(MetadataParsedEvent(scteMetadata, "SCTE"))
            }
            // The schedule is refilled with every shifted tag, using its shifted time as the start
            // and zero duration.
            owner.schedule.clear()
            scteTags.forEach {
                owner.schedule.add(ScheduledMetadata(it.toScteMetadata(), "SCTE"), it.b, 0L)
            }
        }

    }

}
