/*
 * Builds EMSG metadata each time the playback state changes. It reads the window manifest of the
 * owner's source from the current timeline and, when that manifest object differs from the one
 * stored last time, flattens every period's event streams into single-message EmsgMetadata values.
 * Messages absent from the previous run are emitted as parsed events, then the owner's schedule is
 * rebuilt with every message. All state lives on the owning EmsgMetadataSource, so each call
 * compares against what the previous call stored there.
 */
package playback.metadata.emsg

import A2.c_2
import com.bitmovin.player.api.event.MetadataParsedEvent
import com.bitmovin.player.api.metadata.emsg.EventMessage
import metadata.EmsgMetadata
import playback.PlaybackState
import playback.exoplayer.getWindow
import util.toMillis

internal class EmsgEventProcessor(private val owner: EmsgMetadataSource) : suspend (PlaybackState) -> Unit {

    override suspend fun invoke(playbackState: PlaybackState) {
        // Returns early when no window exists or its manifest is not a c_2, leaving all owner
        // state untouched.
        val newEmsgManifest = getWindow(owner.exoPlayer.currentTimeline, owner.sourceId)?.d as? c_2 ?: return
        // An equal manifest yields no new events and leaves the schedule as it is.
        if (newEmsgManifest == owner.manifest) return
        owner.manifest = newEmsgManifest

        // Within each event stream, times from b are paired with messages from a by index, and zip
        // drops the surplus entries of the longer list.
        val eventMessages = List(newEmsgManifest.m.size) { newEmsgManifest.a(it) }.flatMap { period ->
            period.d.flatMap { eventStream ->
                eventStream.b.zip(eventStream.a) { timescaleTime, message ->
                    val presentationTime = ((timescaleTime / 1000) + period.b).let { time ->
                        if (playbackState is PlaybackState.Live) {
                            // Live playback adds the manifest's a value. For example, a stream
                            // time of 5000000 with period b 2000 and a 10000 gives 5000 + 2000 +
                            // 10000 = 17000, which becomes 17.0 below.
                            time + newEmsgManifest.a
                        } else {
                            time
                        }
                    }
                    // Each message gets its own EmsgMetadata holding exactly one EventMessage, so
                    // the duplicate check below compares whole single-message values.
                    EmsgMetadata(
                        messages = listOf(
                            EventMessage(
                                schemeIdUri = message.a,
                                value = message.b,
                                // -9223372036854775807L marks an unset duration
                                // The manifest gives milliseconds; the message holds seconds.
                                duration = message.c
                                    .takeIf { it != -9223372036854775807L }?.div(1000),
                                id = message.d,
                                messageData = message.e
                            )
                        ),
                        time = presentationTime / 1000.0
                    )
                }
            }
        }.onEach { metadata ->
            // Only metadata that was not part of the previous manifest is reported as parsed
            if (metadata !in owner.emittedEvents) {
                owner.eventEmitter.emit(MetadataParsedEvent(metadata, "EMSG"))
            }
        }.toSet()

        // The set replaces the previous one, so a message that leaves the manifest and later
        // returns is emitted again.
        owner.emittedEvents = eventMessages
        val schedule = eventMessages.toList()
        // The schedule is cleared and refilled with every current message, not only the new ones,
        // so it mirrors the latest manifest.
        owner.schedule.clear()
        for (metadata in schedule) {
            // Only the first message's duration is read, which is enough because every value built
            // above has exactly one.
            val duration = (0 until metadata.messages.size)
                .map { metadata.messages[it] as EventMessage }
                .firstOrNull()?.duration
            val event = ScheduledMetadata(metadata, "EMSG")
            val start = metadata.time.toMillis()
            // The duration is multiplied by 1000 to match the millisecond start, so 3 becomes
            // 3000. A missing duration schedules a zero-length entry.
            val durationMs = duration?.let { it * 1000 } ?: 0L

            owner.schedule.add(event, start, durationMs)
        }
    }
}
