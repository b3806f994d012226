/*
 * The shrunk members that EmsgEventProcessor reads on media3's DASH manifest, its periods, event
 * streams and event messages, and on a timeline window.
 */
package playback.metadata.emsg

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.EventStream
import androidx.media3.exoplayer.dash.manifest.Period
import androidx.media3.extractor.metadata.emsg.EventMessage

/** The manifest's periods. */
internal val DashManifest.m: List<Period> get() = List(periodCount) { getPeriod(it) }

/** getPeriod. */
internal fun DashManifest.a(index: Int): Period = getPeriod(index)

/** availabilityStartTimeMs. */
internal val DashManifest.a: Long get() = availabilityStartTimeMs

/** startMs. */
internal val Period.b: Long get() = startMs

/** eventStreams. */
internal val Period.d: List<EventStream> get() = eventStreams

/** events. */
internal val EventStream.a: Array<EventMessage> get() = events

/** presentationTimesUs. */
internal val EventStream.b: LongArray get() = presentationTimesUs

internal val EventMessage.a: String get() = schemeIdUri

internal val EventMessage.b: String get() = value

internal val EventMessage.c: Long get() = durationMs

internal val EventMessage.d: Long get() = id

internal val EventMessage.e: ByteArray get() = messageData

/** The window's manifest. */
internal val Timeline.Window.d: Any? get() = manifest
