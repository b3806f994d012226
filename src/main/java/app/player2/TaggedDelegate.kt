/*
 * Lets one object play many roles. The private constructor stores an integer kind and a delegate,
 * and each secondary constructor picks a kind and builds the delegate that role needs: a map, a
 * SQL dialect, a spring or arc spec, a value flow or an event emitter. Each interface method casts
 * the delegate to the type its role expects and forwards to it, so calling a method that belongs
 * to another kind fails with ClassCastException. The drawing helpers choose DrawHost for kind 14
 * and RenderHost for every other kind. The companion holds the factories used by the constructors
 * and by callers: download stream-key mapping, dialect detection from JDBC metadata, and spring
 * and arc construction.
 */
package app.player2

import memory.AllocationLink

import events.PlaybackErrorEvent

import ads.playback.AdBreakItem
import ads.playback.AdSourceType
import ads.playback.VastPayload

import flow.MutableValueFlow
import flow.ReadOnlyValueFlow
import flow.ValueFlow
import flow.ValueFlows

import android.content.Context
import android.os.Handler

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter

import com.bitmovin.analytics.api.AnalyticsConfig

import adsources.AdSourceConfig
import adsources.ImaAdSource
import adsources.InterstitialAdSource
import adsources.NativeAdSource
import adsources.ProgressiveAdSource
import adsources.ScheduledAd

import alloc.AllocationChunk
import alloc.BufferAllocator

import analyticscore.DefaultAnalytics

import codes.WarningCode

import common.BaseAdapter

import compat.DelegateHost

import dialect.ChangeListener
import dialect.SelectionState
import dialect.SqlDialect
import dialect.TrackInfo

import dialects.DerbyFlavor
import dialects.GenericFlavor
import dialects.HsqlFlavor
import dialects.OracleFlavor
import dialects.PostgresFlavor

import dialectstats.StatsBlock

import dispatch.DispatchTask

import downloads.DownloadRecord

import drawhost.DrawHost

import emitting.EventEmitter2

import errors.WrappedFailure

import app.flow.EventSource
import eventing.KeyState

import geometry.OffsetBits
import geometry.SizeBits

import hls.LiveSource

import iconkit.IndexedProvider

import listing.ListFactory

import literals.ClassLiteral

import logging.Logger

import motion.ArcSegment
import motion.FloatSpring
import motion.FloatVectorSpec
import motion.MotionVector
import motion.VectorizedSpec

import names.SymbolId
import names.SymbolName

import offline.Mp4StreamKey
import offline.VttStreamKey

import owners.ScopeOwner

import policy.TermPolicy

import reflectmeta.ArgumentVisitor
import reflectmeta.ArrayArgumentVisitor

import renderers.AudioRendererHost

import renderhost.RenderHost

import responses.ResponseEntry
import responses.ResponseEntryMap

import schema.TypeDescriptor

import schemakeys.SchemaKey

import scopes.WorkScope

import screens.FragmentTag
import screens.HostedFragment

import sessions.SessionContext

import shapes.SizePacking

import springlists.PerComponentSprings

import springs.UniformSpring

import stdcollections.EmptyValues

import timesync.ClockSync

import timing.Durations
import timing.TimeUnitKind

import tracking.TimelineTracker

import uicomponents.Component
import app.player.di.ComponentFactory
import uicomponents.ComponentSpec
import uicomponents.DefaultComponent

import visitors.StringArrayCollector

import vmap.VmapDocument

import vmapmodel.EndOffset
import vmapmodel.OpportunityOffset
import vmapmodel.PercentOffset
import vmapmodel.StartOffset
import vmapmodel.TimeCodeOffset

import java.sql.Connection
import java.sql.SQLException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Multi-role delegate: [kind] selects the role and how [delegate] is interpreted.
 */
class TaggedDelegate private constructor(
    @JvmField val kind: Int,
    @JvmField var delegate: Any?,
) : FragmentTag, BufferAllocator, SqlDialect, ArgumentVisitor, MenuPresenter.Callback,
    EventSource, ComponentFactory, VectorizedSpec {

    /**
     * Swaps the argument order so that the marker becomes the kind and the first argument becomes
     * the delegate.
     */
    constructor(delegate: Any?, marker: Int) : this(marker, delegate)

    /**
     * Leaves the delegate null, so allocator() and every forwarding method fail until delegate is
     * assigned; the Boolean only selects this overload.
     */
    constructor(kind: Int, marker: Boolean) : this(kind, null)

    /**
     * Kind 3 holds the dialect chosen from the connection's product name; a SQLException while
     * reading metadata leaves this constructor as a WrappedFailure.
     */
    constructor(value: Connection) : this(3, dialectFor(value))

    /**
     * The integer becomes the kind. Kind 9 gets a ConcurrentHashMap, which getCachedValue expects;
     * any other value gets an insertion-ordered LinkedHashMap, which putElement and copyAsMap
     * expect.
     */
    constructor(value: Int) : this(
        value,
        if (value == 9) ConcurrentHashMap<Any?, Any?>(16) else LinkedHashMap<Any?, Any?>()
    )

    /**
     * Kind 20 wraps either per-component springs or one uniform spring in a FloatVectorSpec, and
     * the motion methods below forward to it.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: MotionVector?) :
        this(20, FloatVectorSpec(springAnimations(dampingRatio, stiffness, visibilityThreshold)))

    /**
     * Kind 19 stores the per-interval arc segment arrays built by arcSegments.
     */
    constructor(arcModes: IntArray, timePoints: FloatArray, points: Array<FloatArray>) :
        this(19, arcSegments(arcModes, timePoints, points))

    /**
     * Kind 5 holds a read-only view of a flow seeded with EmptyValues.INSTANCE.
     */
    constructor(context: SessionContext) : this(5, ReadOnlyValueFlow(ValueFlows.mutableValueFlow(EmptyValues.INSTANCE)))

    /**
     * Kind 11 holds a mutable flow whose first value is a KeyState for the given key.
     */
    constructor(key: String) : this(11, ValueFlows.mutableValueFlow(KeyState(key)))

    /**
     * Returns the stored flow itself, so observers see its later updates; the delegate must be a
     * MutableValueFlow.
     */
    override fun observe(): ValueFlow { return delegate as MutableValueFlow }

    /**
     * Kind 17 keeps the emitter that buildAdBreaks uses to report skipped VMAP breaks.
     */
    constructor(value: EventEmitter2) : this(17, value)

    /**
     * This and the other BaseAdapter queries (format, audio and text stats, loaded, ready,
     * listener, selection) forward directly, so they require a BaseAdapter delegate.
     */
    override fun getTrackInfo(): TrackInfo { return (delegate as BaseAdapter).getTrackInfo() }

    /**
     * Like allocate, trim, attachAllocationNode and releaseAllocation, this goes through
     * allocator(), so all of them share its null and type checks.
     */
    override fun getIndividualAllocationLength(): Int { return allocator().getIndividualAllocationLength() }

    /**
     * Hands the delegate map, with its insertion order, to ResponseEntryMap; it requires the
     * LinkedHashMap made by the Int constructor for any value other than 9.
     */
    fun copyAsMap(): ResponseEntryMap {
        @Suppress("UNCHECKED_CAST")
        val entries = delegate as LinkedHashMap<String, ResponseEntry>

        return ResponseEntryMap(entries)
    }

    override fun isLoaded(): Boolean { return (delegate as BaseAdapter).isLoaded() }

    /**
     * Shrinks the drawing area by the offsets plus the far-side paddings, then moves the origin by
     * the offsets, so later drawing lands inside the inset rectangle.
     */
    fun clipAndTranslate(offsetXPx: Float, offsetYPx: Float, rightPaddingPx: Float, bottomPaddingPx: Float) {
        when (kind) {
            14 -> {
                val drawScope = delegate as DrawHost
                val canvas = drawScope.canvas()
                // Example: a size of 100 by 80 with offsets 10 and 5 and paddings 20 and 15 gives
                // a clip of 70 by 60.
                val clipSize = SizePacking.pack(
                    SizeBits.width(drawScope.getSize_NH_jbRc()) - (rightPaddingPx + offsetXPx),
                    SizeBits.height(drawScope.getSize_NH_jbRc()) - (bottomPaddingPx + offsetYPx),
                )

                // The check runs before resize, so a negative width or height throws while the
                // host's size and canvas are still unchanged.
                if (!(SizeBits.width(clipSize) >= 0.0f && SizeBits.height(clipSize) >= 0.0f)) {
                    throw IllegalArgumentException("Width and height must be greater than or equal to zero")
                }
                drawScope.resize(clipSize)

                // The translation comes only after a successful resize, so a rejected size never
                // leaves the canvas translated.
                canvas.translate(offsetXPx, offsetYPx)
            }
            else -> {
                // Any kind other than 14 is treated as a RenderHost and goes through the same
                // steps.
                val drawScope = delegate as RenderHost
                val canvas = drawScope.canvas()
                val clipSize = SizePacking.pack(
                    SizeBits.width(drawScope.getSize_NH_jbRc()) - (rightPaddingPx + offsetXPx),
                    SizeBits.height(drawScope.getSize_NH_jbRc()) - (bottomPaddingPx + offsetYPx),
                )

                if (!(SizeBits.width(clipSize) >= 0.0f && SizeBits.height(clipSize) >= 0.0f)) {
                    throw IllegalArgumentException("Width and height must be greater than or equal to zero")
                }
                drawScope.resize(clipSize)

                canvas.translate(offsetXPx, offsetYPx)
            }
        }
    }

    override fun getFormatInfo(): StatsBlock { return (delegate as BaseAdapter).getFormatInfo() }

    /**
     * Converts each VMAP ad break into a scheduled item whose source copies the template source's
     * type, skip offset and preload offset; breaks are handled in document order, and the returned
     * list keeps that order.
     */
    fun buildAdBreaks(vmapConfig: VmapDocument, source: AdSourceConfig): ArrayList<AdBreakItem> {
        val bitmovinAdSource = run {
            val vmapAdBreaks = vmapConfig.adBreaks
            val adBreakItems = ArrayList<AdBreakItem>()
            val iterator = vmapAdBreaks.iterator()
            while (iterator.hasNext()) {
                val adBreak = iterator.next()
                // An ad tag URI takes precedence over inline VAST data. With a URI the payload is
                // empty; with VAST data the template's own tag URL is kept and the XML becomes the
                // payload.
                val bitmovinSource: AdSourceConfig? = when (val adSource = adBreak.adSource) {
                    null -> null
                    else -> {
                        val adTagUri = adSource.adTagUri
                        if (adTagUri != null) {
                            // Progressive and interstitial templates throw IllegalStateException
                            // as soon as any break has an ad source, which ends the whole
                            // conversion.
                            when (source) {
                                is NativeAdSource -> NativeAdSource(
                                    adTagUri.uri,
                                    source.skipOffsetSeconds,
                                    source.preloadOffsetSeconds,
                                    VastPayload(null),
                                )
                                is ImaAdSource -> ImaAdSource(
                                    adTagUri.uri,
                                    source.skipOffsetSeconds,
                                    source.preloadOffsetSeconds,
                                    VastPayload(null),
                                )
                                is ProgressiveAdSource -> error("Progressive ad source found in VMAP ad handling")
                                is InterstitialAdSource -> error("Interstitial ad source found in VMAP ad handling")
                            }
                        } else {
                            val vastXml = adSource.vastData
                            if (vastXml != null) {
                                when (source) {
                                    is NativeAdSource -> NativeAdSource(
                                        source.tagUrl,
                                        source.skipOffsetSeconds,
                                        source.preloadOffsetSeconds,
                                        VastPayload(vastXml),
                                    )
                                    is ImaAdSource -> ImaAdSource(
                                        source.tagUrl,
                                        source.skipOffsetSeconds,
                                        source.preloadOffsetSeconds,
                                        VastPayload(vastXml),
                                    )
                                    is ProgressiveAdSource -> error("Progressive ad source found in VMAP ad handling")
                                    is InterstitialAdSource -> error("Interstitial ad source found in VMAP ad handling")
                                }
                            } else {
                                // With neither a URI nor VAST data the source is null, and the
                                // break is skipped below.
                                null
                            }
                        }
                    }
                }
                // A break without a usable source is not fatal: a warning event goes to the
                // delegate, which must be the EventEmitter2 stored by the kind 17 constructor, and
                // the loop continues.
                if (bitmovinSource == null) {
                    val event = PlaybackErrorEvent(
                        WarningCode.AdvertisingGeneral,
                        "Ignoring VMAP ad break, as it does not contain an ad tag nor VAST data.",
                    )
                    val emitter = delegate as EventEmitter2
                    emitter.emit(event)
                } else {
                    // Start maps to "pre" and end to "post". A fraction of 0.255 maps to "25%"
                    // because toInt truncates 25.5. A time code maps to its length in seconds as
                    // text. An opportunity offset throws and aborts the whole list.
                    val scheduleTime: String = when (val adOpportunity = adBreak.timeOffset) {
                        is OpportunityOffset -> throw UnsupportedOperationException("AdOpportunity scheduling is not supported")
                        EndOffset -> "post"
                        is PercentOffset -> "${(adOpportunity.fraction * 100).toInt()}%"
                        is TimeCodeOffset -> Durations.inUnit(adOpportunity.duration, TimeUnitKind.SECONDS).toString()
                        StartOffset -> "pre"
                    }
                    // Each item pairs a single-source schedule with the source type derived from
                    // the template's class.
                    val adBreakItem = AdBreakItem(
                        ScheduledAd(
                            ListFactory.singleItem(bitmovinSource),
                            scheduleTime,
                        ),
                        when (source) {
                            is NativeAdSource -> AdSourceType.Bitmovin
                            is ImaAdSource -> AdSourceType.Ima
                            is ProgressiveAdSource -> AdSourceType.Progressive
                            is InterstitialAdSource -> AdSourceType.Bitmovin
                        },
                    )
                    adBreakItems.add(adBreakItem)
                }
            }
            adBreakItems
        }
        return bitmovinAdSource
    }

    override fun onTrackChanged(groups: SymbolName, selections: ClassLiteral) {}

    override fun allocate(): AllocationChunk { return allocator().allocate() }

    override fun onPrepared() {}

    /**
     * Moves the origin of the kind-selected host's canvas without touching its size.
     */
    fun translateCanvas(offsetXPx: Float, offsetYPx: Float) {
        when (kind) {
            14 -> (delegate as DrawHost).canvas().translate(offsetXPx, offsetYPx)
            else -> (delegate as RenderHost).canvas().translate(offsetXPx, offsetYPx)
        }
    }

    /**
     * A null delegate raises UninitializedPropertyAccessException; a non-null delegate of another
     * type raises ClassCastException from the cast.
     */
    fun allocator(): BufferAllocator {
        return delegate as BufferAllocator?
            ?: throw UninitializedPropertyAccessException("lateinit property allocator has not been initialized")
    }

    override fun onValueChanged(set: SymbolName, value: Any?) {}

    /**
     * Translating, rotating by 45 degrees and translating back rotates about the point unpacked
     * from 0L rather than about the canvas origin.
     */
    fun rotateCanvas() {
        when (kind) {
            14 -> {
                val canvas = (delegate as DrawHost).canvas()
                canvas.translate(OffsetBits.x(0L), OffsetBits.y(0L))
                canvas.rotate(45.0f)
                canvas.translate(-OffsetBits.x(0L), -OffsetBits.y(0L))
            }
            else -> {
                val canvas = (delegate as RenderHost).canvas()
                canvas.translate(OffsetBits.x(0L), OffsetBits.y(0L))
                canvas.rotate(45.0f)
                canvas.translate(-OffsetBits.x(0L), -OffsetBits.y(0L))
            }
        }
    }

    override fun trim() { allocator().trim() }

    /**
     * Wraps the config and context as an EventStore. When config.d equals LONG_TERM, that store is
     * wrapped once more with the timeline tracker, and DefaultAnalytics is built on the result.
     */
    fun createPlayerAnalytics(config: AnalyticsConfig, safeContext: Context, analyticsScope: WorkScope): AnalyticsBackend {
        val normalizedConfig: EventStore = RenderHost(config, safeContext)
        val longTerm = TermPolicy.LONG_TERM
        val timelineTracker = delegate as TimelineTracker
        val retryMode = config.d
        val normalizedConfig2: EventStore = if (retryMode == longTerm) {
            DrawHost(13, normalizedConfig, timelineTracker)
        } else {
            normalizedConfig
        }
        val impl = DefaultAnalytics(analyticsScope, normalizedConfig2, timelineTracker)
        // Only SHORT_TERM adds the BaseAdapter wrapper with a Handler on the context's main
        // looper; every other value returns DefaultAnalytics directly.
        if (retryMode != TermPolicy.SHORT_TERM) return impl
        return BaseAdapter(
            impl,
            Handler(safeContext.mainLooper),
        )
    }

    /**
     * Forwards the menu close to the DelegateHost's action-menu handling.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (delegate as DelegateHost).closeActionMenu(menu)
    }

    /**
     * Kind 1 appends the held fragment, kind 3 shows only the delegate's own text, and every other
     * kind uses the default Object form.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> {
                super.toString() + "{fragment=" + (delegate as HostedFragment) + "}"
            }
            3 -> {
                val connection = delegate as BaseAdapter
                connection.toString()
            }
            else -> {
                super.toString()
            }
        }
    }

    override fun isActive(): Boolean {
        val scheduler = delegate as FloatVectorSpec
        return false
    }

    /**
     * The failure is logged first, so it is recorded even when no listener can be notified.
     */
    fun onAudioSinkError(error: Exception) {
        Logger.logError("MediaCodecAudioRenderer", "Audio sink error", error)

        val eventDispatcher = (delegate as AudioRendererHost).eventDispatcher
        val handler = eventDispatcher.handler
        // Without a handler the error is only logged; with one, the DispatchTask runs on that
        // handler's thread rather than the caller's.
        if (handler != null) {
            handler.post(DispatchTask(eventDispatcher, error, 1))
        }
    }

    /**
     * This and the other motion methods below forward unchanged to the FloatVectorSpec held by
     * kind 20 and throw ClassCastException for other kinds.
     */
    override fun computeOffset(reference: MotionVector, availability: MotionVector, index: MotionVector): MotionVector {
        return (delegate as FloatVectorSpec).computeOffset(reference, availability, index)
    }

    override fun resolveSeekPosition(start: MotionVector, duration: MotionVector, sequenceNumber: MotionVector): Long {
        return (delegate as FloatVectorSpec).resolveSeekPosition(start, duration, sequenceNumber)
    }

    override fun attachAllocationNode(node: AllocationLink) { allocator().attachAllocationNode(node) }

    override fun getAudioStats(): StatsBlock { return (delegate as BaseAdapter).getAudioStats() }

    override fun setListener(listener: ChangeListener) { (delegate as BaseAdapter).setListener(listener) }

    /**
     * Returns true only when the delegate is a PostgresFlavor, which dialectFor returns for
     * product names containing PostgreSQL.
     */
    override fun isPostgresBacked(): Boolean {
        val settings = delegate as BaseAdapter
        return settings is PostgresFlavor
    }

    /**
     * Keeps the unpacked pivot fixed while scaling. For example, a pivot at (50, 20) with scale 2
     * maps the point (60, 20) to (70, 20), and the pivot stays at (50, 20).
     */
    fun scaleAroundPivot(scaleX: Float, scaleY: Float, pivot: Long) {
        when (kind) {
            14 -> {
                val canvas = (delegate as DrawHost).canvas()
                canvas.translate(OffsetBits.x(pivot), OffsetBits.y(pivot))
                canvas.scale(scaleX, scaleY)
                canvas.translate(-OffsetBits.x(pivot), -OffsetBits.y(pivot))
            }
            else -> {
                val canvas = (delegate as RenderHost).canvas()
                canvas.translate(OffsetBits.x(pivot), OffsetBits.y(pivot))
                canvas.scale(scaleX, scaleY)
                canvas.translate(-OffsetBits.x(pivot), -OffsetBits.y(pivot))
            }
        }
    }

    override fun adjustPosition(numberSequence: Long, fromIndex: MotionVector, timeIncrementMs: MotionVector, targetSeconds: MotionVector): MotionVector {
        return (delegate as FloatVectorSpec).adjustPosition(numberSequence, fromIndex, timeIncrementMs, targetSeconds)
    }

    /**
     * Returns the entry previously stored under the key, or null if there was none; putting an
     * existing key again keeps its original place in the insertion order.
     */
    fun putElement(key: String, element: ResponseEntry): ResponseEntry? {
        @Suppress("UNCHECKED_CAST")
        val map = delegate as LinkedHashMap<String, ResponseEntry>
        return map.put(key, element)
    }

    override fun findNearestKeyframe(numberSequence: Long, fromIndex: MotionVector, timeIncrementMs: MotionVector, targetSeconds: MotionVector): MotionVector {
        return (delegate as FloatVectorSpec).findNearestKeyframe(numberSequence, fromIndex, timeIncrementMs, targetSeconds)
    }

    /**
     * Always returns null, so no child visitor is ever provided.
     */
    override fun resolveChild(parent: SymbolId, childTemplate: SymbolName): ArgumentVisitor? { return null }

    override fun releaseAllocation(allocation: AllocationChunk) { allocator().releaseAllocation(allocation) }

    override fun onEventDispatched(metadata: SymbolName, eventId: SymbolId, dimensions: SymbolName) {}

    override fun getTextStats(): StatsBlock { return (delegate as BaseAdapter).getTextStats() }

    override fun isReady(): Boolean { return (delegate as BaseAdapter).isReady() }

    /**
     * Only the name "b" gets a collector, built with this object and 2; every other name gets
     * null.
     */
    override fun resolveArray(name: SymbolName): ArrayArgumentVisitor? {
        if ("b" == name.text()) {
            return StringArrayCollector(this, 2)
        }
        return null
    }

    /**
     * Reads the shared clock offset under ClockSync.lock so the initialized flag and the offset
     * are seen together, then hands the value to the live source.
     */
    fun updateLivePosition() {
        val hlsSource = delegate as LiveSource
        val seekStates = synchronized(ClockSync.lock) {
            if (!ClockSync.initialized) {
                -9223372036854775807L
            } else {
                ClockSync.offsetMs
            }
        }
        // The offset is set before process(true) so that processing works with the current value.
        hlsSource.clockOffsetMs = seekStates
        hlsSource.process(true)
    }

    /**
     * Always returns true; the window callback is notified only when the host window has one.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        val callback = (delegate as DelegateHost).window.callback
        if (callback != null) {
            // 108 is the support action bar feature id
            callback.onMenuOpened(108, subMenu)
        }
        return true
    }

    override fun getSelectionState(): SelectionState { return (delegate as BaseAdapter).getSelectionState() }

    /**
     * Passes the rectangle and clip operation unchanged to the kind-selected canvas.
     */
    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        when (kind) {
            14 -> (delegate as DrawHost).canvas().clipRect_N_I0leg(left, top, right, bottom, clipOp)
            else -> (delegate as RenderHost).canvas().clipRect_N_I0leg(left, top, right, bottom, clipOp)
        }
    }

    /**
     * Builds a component around the delegate's ComponentSpec, using icon providers at indices 11
     * and 15 and passing the lifecycle owner through.
     */
    override fun create(lifecycleOwner: ScopeOwner): Component {
        val leadingIcon = IndexedProvider(11)
        val trailingIcon = IndexedProvider(15)
        val image = delegate as ComponentSpec
        return DefaultComponent(image, leadingIcon, trailingIcon, lifecycleOwner)
    }

    /**
     * Does a two-level lookup in the kind 9 ConcurrentHashMap; an unknown extension or key yields
     * null, and nothing is inserted on a miss.
     */
    fun getCachedValue(extension: TypeDescriptor, key: SchemaKey): Any? {
        @Suppress("UNCHECKED_CAST")
        val cache = this.delegate as ConcurrentHashMap<TypeDescriptor, Map<SchemaKey, Any?>>
        val cacheForExtension = cache[extension]
        return cacheForExtension?.get(key)
    }

    companion object {

        /** Maps the stream keys of a download to player-side keys, chosen by the request's MIME type. */
        @JvmStatic
        fun streamKeysFor(download: DownloadRecord): List<Any> {
            val mimeType = download.request.mimeType
            val request = download.request
            // MIME types are matched exactly and checked in order. DASH keys keep their period
            // index, while HLS and Smooth Streaming keys carry only group and stream indices.
            if (mimeType == "application/dash+xml") {
                return request.streamKeys.map { key ->
                    val bitmovinKey = key as? com.bitmovin.player.core.x0.k_2
                    // The track index is taken from the key only when it is a
                    // com.bitmovin.player.core.x0.k_2; otherwise -1 is passed.
                    val trackIndex = bitmovinKey?.d ?: -1
                    com.bitmovin.player.core.G0.b_2(key.periodIndex, key.groupIndex, key.streamIndex, trackIndex)
                }
            }
            if (mimeType == "application/x-mpegURL") {
                return request.streamKeys.map { key ->
                    val bitmovinKey = key as? com.bitmovin.player.core.x0.k_2
                    val trackIndex = bitmovinKey?.d ?: -1
                    com.bitmovin.player.core.G0.a_2(key.groupIndex, key.streamIndex, trackIndex)
                }
            }
            if (mimeType == "application/vnd.ms-sstr+xml") {
                return request.streamKeys.map { key ->
                    val bitmovinKey = key as? com.bitmovin.player.core.x0.k_2
                    val trackIndex = bitmovinKey?.d ?: -1
                    com.bitmovin.player.core.G0.c_2(key.groupIndex, key.streamIndex, trackIndex)
                }
            }
            // Single-file MP4 and VTT downloads get one marker key each; any other MIME type
            // yields an empty list.
            if (mimeType == "video/mp4") {
                return Collections.singletonList(Mp4StreamKey())
            }
            if (mimeType == "text/vtt") {
                return Collections.singletonList(VttStreamKey())
            }
            return emptyList()
        }

        /** Picks the dialect matching the database product behind the connection. */
        private fun dialectFor(connection: Connection): Any {
            // Metadata failures are rethrown as WrappedFailure, so callers see a single failure
            // type.
            val databaseProductName = try {
                connection.metaData.databaseProductName
            } catch (e: SQLException) {
                throw WrappedFailure(e)
            }
            // The substring checks run in this order and the first match wins; for example, a
            // product name of exactly PostgreSQL yields PostgresFlavor, and unmatched names fall
            // back to BaseAdapter(10).
            return when {
                databaseProductName.contains("PostgreSQL") -> PostgresFlavor()
                databaseProductName.contains("SQLite") -> GenericFlavor(2)
                databaseProductName.contains("MySQL") -> GenericFlavor(1)
                databaseProductName.contains("H2") -> GenericFlavor(0)
                databaseProductName.contains("HSQL Database Engine") -> HsqlFlavor(10)
                databaseProductName.contains("Apache Derby") -> DerbyFlavor(10)
                databaseProductName.contains("Oracle") -> OracleFlavor()
                databaseProductName.contains("Microsoft SQL Server") -> GenericFlavor(3)
                else -> BaseAdapter(10)
            }
        }

        /** One spring per vector component when a threshold is given, otherwise a single shared spring. */
        private fun springAnimations(dampingRatio: Float, stiffness: Float, visibilityThreshold: MotionVector?): Any {
            // With a threshold, component i gets a FloatSpring whose threshold is component i, so
            // a three-component vector yields three springs and a zero-component vector yields an
            // empty list.
            return if (visibilityThreshold != null) {
                val perComponent = PerComponentSprings()
                perComponent.anims = (0 until visibilityThreshold.componentCount()).map {
                    FloatSpring(dampingRatio, stiffness, visibilityThreshold.valueAt(it))
                }
                perComponent
            } else {
                // Without a threshold, one spring serves every component.
                UniformSpring(dampingRatio, stiffness)
            }
        }

        /** Builds the arc segments between consecutive time points; mode 3 alternates between modes 1 and 2. */
        private fun arcSegments(arcModes: IntArray, timePoints: FloatArray, points: Array<FloatArray>): Array<Array<ArcSegment>?> {
            // There is one segment per gap between consecutive time points, so timePoints needs at
            // least one element; arcModes must cover every segment index, and points must be one
            // element longer than the segment count.
            val segmentCount = timePoints.size - 1
            val segments = arrayOfNulls<Array<ArcSegment>>(segmentCount)
            // previousMode remembers the last mode chosen by 1, 2 or 3 so that mode 3 can
            // alternate; modes 0, 4 and 5 leave it unchanged, and unlisted values keep the
            // previous segment's mode.
            var previousMode = 1
            var mode = 1
            for (i in 0 until segmentCount) {
                when (arcModes[i]) {
                    0 -> mode = 3
                    1 -> {
                        previousMode = 1
                        mode = previousMode
                    }
                    2 -> {
                        previousMode = 2
                        mode = previousMode
                    }
                    3 -> {
                        // Example: modes [3, 3, 1, 3] give 2, 1, 1, 2, because the first 3 flips
                        // away from the initial 1.
                        previousMode = if (previousMode != 1) 1 else 2
                        mode = previousMode
                    }
                    4 -> mode = 4
                    5 -> mode = 5
                }
                val values = points[i]
                // Each arc uses one (x, y) pair, so four values give two arcs, built from indices
                // 0 and 1 and from indices 2 and 3.
                val arcCount = values.size / 2 + values.size % 2
                val currentMode = mode
                segments[i] = Array(arcCount) { j ->
                    val k = j * 2
                    // Each arc runs from a pair in points[i] at timePoints[i] to the same pair in
                    // points[i + 1] at timePoints[i + 1].
                    ArcSegment(
                        currentMode,
                        timePoints[i],
                        timePoints[i + 1],
                        points[i][k],
                        points[i][k + 1],
                        points[i + 1][k],
                        points[i + 1][k + 1],
                    )
                }
            }
            return segments
        }
    }
}
