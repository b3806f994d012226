/*
 * Shrunk member names of media3's timeline and DASH manifest classes as PlayerImpl's DASH
 * thumbnail lookup reads them, each mapped onto the real member.
 */
package ads.bridge

import androidx.media3.common.Format
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.dash.DashSegmentIndex
import androidx.media3.exoplayer.dash.manifest.AdaptationSet
import androidx.media3.exoplayer.dash.manifest.BaseUrl
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Period
import androidx.media3.exoplayer.dash.manifest.RangedUri
import androidx.media3.exoplayer.dash.manifest.Representation

/**
 * Each shrunk name reads the real media3 member on every access. The window's d hands out the
 * manifest untyped as Any?, so a reader casts it as needed.
 */
internal val Timeline.Window.d: Any? get() = manifest
internal val Timeline.Window.f: Long get() = windowStartTimeMs
internal val Timeline.Window.k: Boolean get() = isPlaceholder
internal val Timeline.Window.o: Int get() = firstPeriodIndex
internal val Timeline.Window.p: Int get() = lastPeriodIndex
/**
 * f hands the caller's Period object to getPeriod along with setIds and returns what getPeriod
 * returns.
 */
internal fun Timeline.f(periodIndex: Int, period: Timeline.Period, setIds: Boolean): Timeline.Period = getPeriod(periodIndex, period, setIds)
internal val Timeline.Period.d: Long get() = durationUs
internal val Timeline.Period.e: Long get() = positionInWindowUs

/**
 * m builds a new list on each read by calling getPeriod for every index from 0 to periodCount - 1.
 * For a manifest with 3 periods it yields periods 0, 1 and 2.
 */
internal val DashManifest.m: List<Period> get() = List(periodCount) { getPeriod(it) }
internal val DashManifest.a: Long get() = availabilityStartTimeMs
internal fun DashManifest.a(index: Int): Period = getPeriod(index)
internal fun DashManifest.c(index: Int): Long = getPeriodDurationUs(index)
internal val Period.b: Long get() = startMs
internal val Period.c: List<AdaptationSet> get() = adaptationSets
internal val AdaptationSet.b: Int get() = type
internal val AdaptationSet.c: List<Representation> get() = representations
internal val Representation.b: Format get() = format
internal val Representation.c: List<BaseUrl> get() = baseUrls
/**
 * Each read wraps the representation in a new SegmentIndex, which is possible because
 * MultiSegmentRepresentation implements DashSegmentIndex.
 */
internal val Representation.MultiSegmentRepresentation.i: SegmentIndex get() = SegmentIndex(this)
internal val Format.n: String? get() = sampleMimeType
internal val Format.v: Int get() = width
internal val Format.w: Int get() = height
internal val RangedUri.c: String get() = resolveUriString("")

/** A multi-segment representation's segment index under its shrunk member names. */
internal class SegmentIndex(private val index: DashSegmentIndex) {
    // f maps a time in microseconds to a segment number, while e and g give a segment's duration
    // and start time in microseconds.
    fun f(timeUs: Long, periodDurationUs: Long): Long = index.getSegmentNum(timeUs, periodDurationUs)
    fun e(segmentNum: Long, periodDurationUs: Long): Long = index.getDurationUs(segmentNum, periodDurationUs)
    fun g(segmentNum: Long): Long = index.getTimeUs(segmentNum)
    // h ignores its representation argument and takes the URL from the wrapped index by segment
    // number alone.
    fun h(representation: Representation, segmentNum: Long): RangedUri = index.getSegmentUrl(segmentNum)
}
