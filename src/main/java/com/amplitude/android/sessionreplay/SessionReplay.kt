/*
 * Records the app's visible windows as a stream of replay events and hands them to an upload
 * pipeline. Root views reported by Curtains get pre-draw, global-layout and touch listeners, and
 * each of those callbacks asks the debouncer for a snapshot. captureSnapshot walks the view trees
 * on the main thread under a time budget. The resulting tree is then processed on a single
 * background thread into either a full snapshot or a diff against the previous tree. Each event is
 * posted as a WRITE message to the upload pipeline's channel. The start flag, low-memory mode,
 * remote config and sampling decide whether anything is recorded at all, and start and stop are
 * serialized through one mutex.
 */
package com.amplitude.android.sessionreplay

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import com.amplitude.android.sessionreplay.config.ConfigManager
import com.amplitude.android.sessionreplay.config.PrivacyConfig
import com.amplitude.android.sessionreplay.config.RemoteConfigServer
import com.amplitude.android.sessionreplay.config.SamplingConfig
import com.amplitude.android.sessionreplay.config.SessionReplayConfig
import com.amplitude.android.sessionreplay.internal.InternalOptions
import com.google.gson.Gson
import console.ConsoleLogger
import curtains.Curtains
import curtains.OnRootViewsChangedListener
import curtains.OnTouchEventListener
import curtains.onDecorViewReady
import curtains.phoneWindow
import curtains.touchEventInterceptors
import curtains.windowAttachCount
import errors.SnapshotException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.LogMode
import app.logging.Logger
import network.UnmeteredNetworkCallback
import nodediff.diffViewNodes
import replay.AddedNode
import replay.AttributeMutation
import replay.BandwidthThrottler
import replay.Debouncer
import replay.DocumentNode
import replay.ElementNode
import replay.ImageEntry
import replay.MemoryStatus
import replay.MessageType
import replay.MutationData
import replay.Node
import replay.NodeIdGenerator
import replay.NodeQueueItem
import replay.Packer
import replay.PipelineMessage
import replay.RREvent
import replay.RemovedNode
import replay.ReplayEvent
import replay.ReplayState
import replay.ReplayTouchListener
import replay.Sampler
import replay.SessionReplayDispatchers
import replay.SessionReplayLogger
import replay.SessionReplayServer
import replay.Snapshot
import replay.SnapshotStats
import replay.Storage
import app.replay.TextNode
import replay.Transformer
import replay.UnmeteredConnectivityChecker
import replay.UnmeteredNetworkListener
import replay.UploadPipeline
import replay.ViewCache
import replay.ViewListeners
import replay.ViewNode
import replay.WebViewManager
import viewutil.ViewUtils
import zone.ServerZone
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext

/**
 * Acts as the recorder, as an activity and memory callback receiver, and as a coroutine scope
 * whose launches run on the main dispatcher. Construction itself calls bootstrap, so the upload
 * loops begin at construction. Capture also starts then unless autoStart is false. The context
 * must be the Application instance, because it is cast to Application when the object is built.
 */
@Suppress("TooManyFunctions")
class SessionReplay(
    val apiKey: String,
    val context: Context,
    deviceId: String,
    sessionId: Long,
    var optOut: Boolean = false,
    var sampleRate: Number = 0.0,
    logger: Logger? = ConsoleLogger(),
    enableRemoteConfig: Boolean = true,
    var serverZone: ServerZone = ServerZone.US,
    private var serverUrl: String? = null,
    bandwidthLimitBytes: Int? = null,
    storageLimitMB: Int? = null,
    val internalOptions: InternalOptions = InternalOptions(),
    privacyConfig: PrivacyConfig = PrivacyConfig(),
    val library: String = "$Library/$Version",
    private val autoStart: Boolean = true,
) : Application.ActivityLifecycleCallbacks,
    ComponentCallbacks2,
    CoroutineScope {
    /**
     * Changed only inside startMutex by start and stop. shouldRecord checks it first, so nothing
     * is captured before start has run on the main thread.
     */
    var isStarted = false
    /**
     * Set to true only by onTrimMemory. It is cleared only when sessionId changes and a fresh
     * memory check reports OK. While it is true, shouldRecord refuses every capture.
     */
    private var lowMemoryMode = false
    /**
     * Assigned in attachNetworkListener, which bootstrap calls before any listener is started.
     */
    private lateinit var unmeteredConnectivityChecker: UnmeteredConnectivityChecker
    /**
     * Created by attachNetworkListener during bootstrap. startNetworkListener reads it without a
     * guard, so that order must hold; stopNetworkListener checks isInitialized first.
     */
    private lateinit var unmeteredNetworkListener: UnmeteredNetworkListener

    /**
     * Changing the device id rebuilds sessionReplayId, so the properties reported afterwards carry
     * the new pair.
     */
    var deviceId: String = deviceId
        set(deviceId) {
            field = deviceId
            sessionReplayId = getSessionReplayId()
        }

    /**
     * The setter does not run for the constructor value, only for later assignments.
     */
    var sessionId: Long = sessionId
        set(sessionId) {
            // Assigning the current value again does nothing, so config is not refetched and
            // storage is not cleaned up.
            if (sessionId == field) {
                return
            }

            // A session change is the only place that can leave low memory mode. If memory is
            // still low or unknown, recording stays off for the new session too.
            if (lowMemoryMode) {
                checkMemory()
                if (!lowMemoryMode) {
                    sessionReplayLogger.info { "Exiting low memory mode" }
                }
            }
            configManager.fetchRemoteConfig(context, library) { oldConfig, newConfig ->
                onConfigChangedHandler(oldConfig, newConfig)
            }
            // The cleanup coroutine is launched before the backing field changes, and
            // onSessionChanged is launched after. Both run asynchronously on
            // sessionReplayDispatchers.
            storageCleanup()
            field = sessionId

            sessionReplayId = getSessionReplayId()
            sessionReplayDispatchers.launch {
                storage.onSessionChanged(sessionId)
            }
        }

    var logger: Logger? = logger

    private val sessionReplayDispatchers = SessionReplayDispatchers()
    /**
     * Defaults to 10,000,000 bytes when no limit is given.
     */
    private var bandwidthLimitBytes = bandwidthLimitBytes ?: 10_000_000
    /**
     * The result is never below 90 MiB (94,371,840 bytes). With no limit it is 100 × 1,000,000 =
     * 100,000,000 bytes. A 50 MB request gives 50,000,000, so the floor of 94,371,840 wins. The
     * Int megabyte count is multiplied by a Long, so large values do not overflow Int.
     */
    var storageLimitBytes: Long = maxOf(90L * 1024 * 1024, (storageLimitMB ?: 100) * 1_000_000L)

    /**
     * Overwritten by the remote sampling config. When false, shouldRecord returns false and flush
     * does nothing.
     */
    var captureEnabled = true
    /**
     * Identifiers of images whose CSS has already been emitted since the last full snapshot. Only
     * the background processor touches it.
     */
    private var existingImageIdentifiers: MutableList<String> = ArrayList()
    /**
     * Declared after deviceId and sessionId, so both backing fields are already set when this
     * runs. For example, device "abc" and session 42 give "abc/42".
     */
    private var sessionReplayId: String = getSessionReplayId()
    val sessionReplayLogger = SessionReplayLogger(this.logger)
    private val debouncer = Debouncer(this, sessionReplayLogger)
    private val viewCache = ViewCache(privacyConfig, sessionReplayLogger)
    /**
     * One worker thread, so snapshot processing, cache evictions, flush requests and web-view
     * event writes run strictly in submission order. This is also why viewCache and
     * existingImageIdentifiers are only mutated from one thread.
     */
    val backgroundProcessor: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }
    /**
     * Receives storeEventsForSessionInBackgroundQueue, so web-view events go through the same
     * recording gate and background ordering as snapshot events.
     */
    private val webViewManager = WebViewManager(::storeEventsForSessionInBackgroundQueue, sessionReplayLogger, context)

    val gson = Gson()
    val prettyGson: Gson = Gson().newBuilder().setPrettyPrinting().create()

    val replayState = ReplayState()
    /**
     * Every emitted event takes the next value. A full snapshot takes two in a row, meta first, so
     * the meta event always sorts just before its full snapshot.
     */
    val snapshotSequence = AtomicLong()
    private val snapshot = Snapshot(sessionReplayLogger, viewCache, webViewManager)
    private val packer = Packer()
    /**
     * Chosen once at construction from internalOptions.pack.
     */
    val packFn: (RREvent) -> String = if (internalOptions.pack) packer::pack else ::eventToJson

    /**
     * Replaced by onConfigChangedHandler when the remote config carries a sample rate.
     */
    var sampler = Sampler(this.sampleRate)
    private val transformer = Transformer()
    val storage = Storage(this, context, sessionReplayLogger)
    /**
     * Starts with the constructor limit. Its isMetered flag is driven by the connectivity checks
     * in attachNetworkListener and by the network callback.
     */
    val bandwidthThrottler = BandwidthThrottler(this.bandwidthLimitBytes, storage, sessionReplayLogger)
    private val uploadPipeline =
        UploadPipeline(this, storage, sessionReplayDispatchers, sessionReplayLogger, bandwidthThrottler)
    val sessionReplayServer = SessionReplayServer(sessionReplayLogger)
    private val remoteConfigServer: RemoteConfigServer = RemoteConfigServer(this.serverZone, sessionReplayLogger)
    /**
     * Built from the constructor's optOut, sample rate and privacy config, which act as local
     * defaults before any remote config arrives.
     */
    private val configManager: ConfigManager =
        ConfigManager(
            apiKey,
            this.optOut,
            enableRemoteConfig,
            SessionReplayConfig(
                privacyConfig = privacyConfig,
                samplingConfig =
                    SamplingConfig(
                        captureEnabled = true,
                        sampleRate = this.sampleRate.toDouble(),
                    ),
            ),
            remoteConfigServer,
            storage,
            sessionReplayDispatchers,
            sessionReplayLogger,
        )
    /**
     * Held weakly, and every use goes through get(), so a cleared reference makes the register and
     * unregister calls no-ops.
     */
    private val application = WeakReference(context as Application)
    /**
     * Curtains reports additions and removals through one callback. The boolean routes to
     * attaching or detaching listeners on that window.
     */
    private val onRootViewsChangedListener =
        OnRootViewsChangedListener { view, added ->
            if (added) {
                rootViewAdded(view)
            } else {
                rootViewRemoved(view)
            }
        }
    /**
     * Resolved on first use by getScreenDimensions.
     */
    private val windowManager: WindowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
    /**
     * Guards isStarted so that overlapping start and stop calls run one at a time and never attach
     * or detach twice.
     */
    val startMutex = Mutex()

    /**
     * One Job for the recorder's life, combined with the main dispatcher, so plain launch calls
     * from this class run on the main thread and shutdown's cancel ends them.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    companion object {
        internal const val DEBOUNCER_DELAY_MS = 100L
        internal const val Library = "session-replay-android"
        internal const val SR_ROOT = "sr_root"
        const val Version = "0.20.3"

        /**
         * Sets the view's tag, replacing any tag the app stored there. block, mask and unmask
         * therefore cannot coexist on one view, and whichever call comes last wins.
         */
        fun block(view: View) {
            view.tag = "amp-block"
        }

        fun mask(view: View) {
            view.tag = "amp-mask"
        }

        fun unmask(view: View) {
            view.tag = "amp-unmask"
        }
    }

    /**
     * This block follows every property initializer, so bootstrap can use configManager, storage
     * and uploadPipeline. Moving it above them would run bootstrap against uninitialized fields.
     */
    init {
        warmUpReflectionUtils()
        bootstrap()
    }

    /**
     * Zero and negative ids count as no session, and nothing is recorded for them.
     */
    private fun isSessionIdValid(): Boolean {
        return sessionId > 0
    }

    private fun warmUpReflectionUtils() {
        launch(Dispatchers.Default) {
        }
    }

    /**
     * Runs once from init. It fixes the replay id, takes the initial metered state, asks for
     * remote config, initializes storage, starts the pipeline loops and, with autoStart, attaches
     * the listeners.
     */
    private fun bootstrap() {
        sessionReplayId = getSessionReplayId()
        attachNetworkListener()

        configManager.fetchRemoteConfig(context, library) { oldConfig, newConfig ->
            onConfigChangedHandler(oldConfig, newConfig)
        }
        sessionReplayDispatchers.launch {
            storage.initialize()
        }

        // Start the upload pipeline's message and upload loops
        val uploadPipeline = this.uploadPipeline
        // Set before either loop is launched, so both loops see the pipeline as running from their
        // first iteration.
        uploadPipeline.isRunning = true
        val pipelineDispatchers = uploadPipeline.dispatchers
        // Messages and uploads are consumed by two separate coroutines, one started through the
        // dispatchers helper and one directly on its scope and dispatcher.
        pipelineDispatchers.launch {
            uploadPipeline.processMessages()
        }
        pipelineDispatchers.scope.launch(pipelineDispatchers.dispatcher) {
            uploadPipeline.processUploads()
        }
        if (autoStart) {
            start()
        }
    }

    /**
     * Called from start under startMutex. The first exception stops the rest of the steps, so
     * later listeners stay unregistered, and the error is reported and logged instead of thrown.
     */
    fun attachAllListeners() {
        try {
            startNetworkListener()

            Curtains.onRootViewsChangedListeners += onRootViewsChangedListener
            // The change listener only reports windows added after registration. Existing root
            // views are fed through rootViewAdded so that already visible windows are captured
            // too.
            for (rootView in Curtains.rootViews) {
                rootViewAdded(rootView)
            }

            application.get()?.registerActivityLifecycleCallbacks(this)
            application.get()?.registerComponentCallbacks(this)
        } catch (t: Throwable) {
            Diagnostics.trackError(t, "startup")
            sessionReplayLogger.warn { "Error attaching listeners: ${t.message}" }
        }
    }

    /**
     * Computes the starting metered flag. If the checker is unavailable, there is no active
     * network, capabilities are missing or the lookup throws, unmetered stays false and uploads
     * are treated as metered. A connectivity service of the wrong type counts as unmetered.
     */
    private fun attachNetworkListener() {
        val checker = UnmeteredConnectivityChecker(context, sessionReplayLogger)
        unmeteredConnectivityChecker = checker
        var unmetered = false
        if (checker.isAvailable) {
            try {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                if (connectivityManager is ConnectivityManager) {
                    val activeNetwork = connectivityManager.activeNetwork
                    if (activeNetwork != null) {
                        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                        if (networkCapabilities != null) {
                            unmetered =
                                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                        }
                    }
                } else {
                    sessionReplayLogger.error(
                        "Service is not an instance of ConnectivityManager. Offline mode is not supported",
                    )
                    unmetered = true
                }
            } catch (e: Throwable) {
                sessionReplayLogger.warn("Error checking network connectivity: ${e.message}")
                sessionReplayLogger.warn(e.stackTraceToString())
            }
        }
        bandwidthThrottler.isMetered = !unmetered
        unmeteredNetworkListener = UnmeteredNetworkListener(context, sessionReplayLogger)
        // Later changes reported through the listener flip the throttler directly. The callback
        // that feeds it is only registered in startNetworkListener.
        unmeteredNetworkListener.onNetworkChange = { isUnmetered ->
            bandwidthThrottler.isMetered = !isUnmetered
        }
    }

    /**
     * Registers a callback for networks that have the not-metered capability. The callback is
     * stored on the listener so that stopNetworkListener can unregister the same instance.
     * Failures are logged and leave no callback registered.
     */
    private fun startNetworkListener() {
        val unmeteredNetworkListener = this.unmeteredNetworkListener
        try {
            val connectivityManager =
                unmeteredNetworkListener.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkRequest =
                NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                    .build()
            val networkCallback = UnmeteredNetworkCallback(unmeteredNetworkListener)
            unmeteredNetworkListener.networkCallback = networkCallback
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        } catch (e: Throwable) {
            unmeteredNetworkListener.logger.warn("Error starting network listener: ${e.message}")
        }
    }

    /**
     * Safe to call before bootstrap has created the listener, and also when nothing was
     * registered. The two expected exceptions for an unknown callback are swallowed silently, and
     * anything else is logged.
     */
    private fun stopNetworkListener() {
        if (!this::unmeteredNetworkListener.isInitialized) {
            return
        }
        val unmeteredNetworkListener = this.unmeteredNetworkListener

        try {
            val connectivityManager =
                unmeteredNetworkListener.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            unmeteredNetworkListener.networkCallback?.let {
                connectivityManager.unregisterNetworkCallback(it)
            }
        } catch (e: IllegalArgumentException) {
            // The callback was not registered
        } catch (e: IllegalStateException) {
            // The callback was not registered
        } catch (e: Throwable) {
            unmeteredNetworkListener.logger.warn("Error stopping network listener: ${e.message}")
        }
    }

    /**
     * Reverses attachAllListeners and also detaches every recorded decor view through replayState.
     * Called from stop and shutdown. Errors are reported to diagnostics rather than thrown.
     */
    fun detachAllListeners() {
        try {
            stopNetworkListener()
            Curtains.onRootViewsChangedListeners -= onRootViewsChangedListener
            for (view in replayState.views) {
                replayState.detach(view)
            }
            application.get()?.unregisterComponentCallbacks(this)
            application.get()?.unregisterActivityLifecycleCallbacks(this)
        } catch (t: Throwable) {
            Diagnostics.trackError(t, "detach all listeners")
        }
    }

    private fun getSessionReplayId(): String {
        return "$deviceId/$sessionId"
    }

    /**
     * Launched with Main.immediate, so a call from the main thread attaches listeners right away
     * instead of at a later dispatch. Repeated calls after the first are ignored because of the
     * isStarted check under the mutex.
     */
    fun start() {
        launch(Dispatchers.Main.immediate) {
            startMutex.withLock {
                if (isStarted) return@launch
                isStarted = true
                attachAllListeners()
            }
        }
    }

    /**
     * Without an activity manager the status is UNKNOWN, and the previous mode is kept rather than
     * guessed.
     */
    private fun checkMemory() {
        val activityManager = application.get()?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val memoryStatus =
            if (activityManager == null) {
                MemoryStatus.UNKNOWN
            } else {
                val memInfo = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(memInfo)
                if (memInfo.lowMemory) MemoryStatus.LOW else MemoryStatus.OK
            }
        lowMemoryMode =
            when (memoryStatus) {
                MemoryStatus.UNKNOWN -> lowMemoryMode
                MemoryStatus.LOW -> true
                MemoryStatus.OK -> false
            }
    }

    /**
     * Only enters low memory mode and never leaves it. Levels below TRIM_MEMORY_RUNNING_CRITICAL
     * are ignored. Even at a critical level, the mode is entered only if the system also reports
     * low memory.
     */
    override fun onTrimMemory(level: Int) {
        if (lowMemoryMode) return
        if (level < ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) return

        checkMemory()
        if (!lowMemoryMode) return
        sessionReplayLogger.info { "Entering low memory mode" }
        // Eviction runs on the background processor, so it never overlaps snapshot processing that
        // reads the same cache.
        backgroundProcessor.submit {
            viewCache.cache.evictAll()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    private fun storageCleanup() {
        sessionReplayDispatchers.launch {
            storage.cleanup()
        }
    }

    /**
     * Each call builds new listeners, but they are stored and registered only the first time a
     * given decor view is seen. Later calls for the same view discard them, so each callback fires
     * once per frame.
     */
    fun attachToView(
        decorView: View,
        window: Window,
    ) {
        sessionReplayLogger.debug { "Attaching to view $decorView" }
        // Both observers call onViewUpdatedHandler, which requests a snapshot and returns true so
        // the pending draw still proceeds.
        val preDrawListener = ViewTreeObserver.OnPreDrawListener { onViewUpdatedHandler() }
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onViewUpdatedHandler() }
        val onTouchEventListener = getOnTouchEventListener()
        val viewListeners = ViewListeners(preDrawListener, globalLayoutListener, onTouchEventListener, window)

        val views = replayState.views
        if (!views.contains(decorView)) {
            views.add(decorView)
        }

        val listeners = replayState.viewListeners
        if (!listeners.containsKey(decorView)) {
            listeners[decorView] = viewListeners
            decorView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
            decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            // Touch events from this window go to a ReplayTouchListener bound to this recorder.
            window.touchEventInterceptors += onTouchEventListener
        }
    }

    private fun detachFromView(decorView: View) {
        sessionReplayLogger.debug { "Detaching from view $decorView" }
        replayState.detach(decorView)
    }

    /**
     * A window attach count of zero means the decor view has not been set up yet, so attaching
     * waits for onDecorViewReady. Otherwise peekDecorView is used, and if it is null nothing is
     * attached.
     */
    private fun rootViewAdded(view: View) {
        val window = view.phoneWindow ?: return
        if (view.windowAttachCount == 0) {
            window.onDecorViewReady { decorView ->
                attachToView(decorView, window)
            }
        } else {
            window.peekDecorView()?.let { attachToView(it, window) }
        }
    }

    /**
     * Windows without a phone window or without a decor view are ignored. The detach itself is
     * delegated to replayState.
     */
    private fun rootViewRemoved(view: View) {
        val window = view.phoneWindow ?: return
        window.peekDecorView()?.let { detachFromView(it) }
    }

    private fun onViewUpdatedHandler(): Boolean {
        submitSnapshot()
        return true
    }

    /**
     * Called with both configs after each remote fetch. Only a change in mask level replaces the
     * privacy config and clears the view cache. That work is queued on the background processor so
     * it cannot run in the middle of a snapshot's content resolution.
     */
    fun onConfigChangedHandler(
        oldConfig: SessionReplayConfig,
        newConfig: SessionReplayConfig,
    ) {
        if (newConfig.privacyConfig != null &&
            oldConfig.privacyConfig?.maskLevel != newConfig.privacyConfig.maskLevel
        ) {
            backgroundProcessor.submit {
                viewCache.privacyConfig = newConfig.privacyConfig
                viewCache.cache.evictAll()
            }
        }

        // Null fields in the new sampling config leave the current values alone. A new sample rate
        // updates both the public value and the Sampler instance.
        if (newConfig.samplingConfig != null) {
            if (newConfig.samplingConfig.sampleRate != null) {
                sampleRate = newConfig.samplingConfig.sampleRate
                sampler = Sampler(newConfig.samplingConfig.sampleRate)
            }
            if (newConfig.samplingConfig.captureEnabled != null) {
                captureEnabled = newConfig.samplingConfig.captureEnabled
            }
        }
    }

    private fun uploadReplayEvents() {
        try {
            // Sends a FLUSH message with no event. The upload pipeline's message loop decides what
            // flushing does.
            uploadPipeline.messages.trySend(PipelineMessage(MessageType.FLUSH, null))
        } catch (t: Throwable) {
            Diagnostics.trackError(t, "uploadReplayEvents")
            sessionReplayLogger.error(t) { "Error uploading replay events: ${t.message}" }
        }
    }

    fun eventToJson(event: RREvent): String {
        return gson.toJson(event)
    }

    /**
     * Queues the capture through the debouncer's channel instead of running it, so bursts of
     * layout and draw callbacks can collapse into fewer captures.
     */
    private fun submitSnapshot() {
        debouncer.requests.trySend { captureSnapshot() }
    }

    /**
     * Runs the view walk on the calling thread and moves everything after it to the background
     * processor.
     */
    fun captureSnapshot() {
        if (!shouldRecord()) {
            return
        }

        val start = System.currentTimeMillis()
        val screenDimensions = getScreenDimensions()
        // Only root views that ViewUtils reports as capturable are walked. If none qualify, the
        // synthetic root is built with no children.
        val rootViews = replayState.views.filter { ViewUtils.isCapturable(it) }

        val results =
            rootViews.map { view ->
                // Walk the view tree breadth-first, giving up after 10 ms
                val queue = ArrayDeque<NodeQueueItem>()
                val snapshotStart = System.currentTimeMillis()
                var rootNode: ViewNode? = null
                val result: Result<ViewNode> =
                    try {
                        queue.addLast(NodeQueueItem(view, null))
                        // The 10 ms budget counts separately for each root view, not for the whole
                        // capture. The first node that processNext returns becomes that tree's
                        // root.
                        while (queue.isNotEmpty() && System.currentTimeMillis() - snapshotStart < 10L) {
                            val node = snapshot.processNext(queue)
                            if (rootNode == null) {
                                rootNode = node
                            }
                        }
                        // A queue left non-empty means time ran out. An empty queue with no root
                        // means processNext never produced a node. Both are turned into failures
                        // instead of a partial tree.
                        if (queue.isNotEmpty() || rootNode == null) {
                            Result.failure(
                                if (queue.isNotEmpty()) {
                                    SnapshotException("Time limit reached")
                                } else {
                                    SnapshotException("Root node is null")
                                },
                            )
                        } else {
                            Result.success(rootNode)
                        }
                    } catch (t: Throwable) {
                        Diagnostics.trackError(t, "Snapshot.create")
                        Result.failure(t)
                    }
                result
            }

        // A single failing root view drops the whole capture and queues a new request. For
        // example, with three windows where the second times out, nothing from any window is
        // processed.
        val failure = results.firstOrNull { it.isFailure }
        if (failure != null) {
            val elapsed = System.currentTimeMillis() - start
            sessionReplayLogger.debug {
                "Snapshot failed after ${elapsed}ms: ${failure.exceptionOrNull()?.message}"
            }
            submitSnapshot()
            return
        }

        // Reaching this point means every result succeeded, so the children list holds one subtree
        // per capturable root view. The screen size from before the walk gives the synthetic root
        // its size.
        val rootNode =
            ViewNode(
                2,
                SR_ROOT,
                SR_ROOT,
                false,
                null,
                0,
                0,
                0.0f,
                screenDimensions.x,
                screenDimensions.y,
                0,
                0,
                null,
                null,
                results.mapNotNull { it.getOrNull() }.toMutableList(),
                false,
                null,
            )
        val elapsed = System.currentTimeMillis() - start
        val statsLogger = SnapshotStats.logger
        // Capture timing is summed into SnapshotStats only when its logger accepts debug output.
        // Diagnostics receives the elapsed time in every case.
        if (statsLogger != null && statsLogger.isEnabled(LogMode.DEBUG)) {
            SnapshotStats.totalCaptureMs += elapsed.toFloat()
            SnapshotStats.captureCount++
        }
        Diagnostics.trackCaptureMs(elapsed)
        sessionReplayLogger.debug { "Captured snapshot in ${elapsed}ms" }

        // The tree is handed to the single background thread. Exceptions there are reported and
        // logged, so they cannot stop the executor's later tasks.
        backgroundProcessor.submit {
            try {
                processSnapshot(rootNode, start, screenDimensions)
            } catch (t: Throwable) {
                Diagnostics.trackError(t, "submitSnapshot")
                sessionReplayLogger.error(t) { "Error processing snapshot: ${t.message}" }
            }
        }
    }

    /**
     * Runs only on the background processor. It decides between full and incremental snapshots,
     * and every processed tree becomes the baseline for the next diff.
     */
    private fun processSnapshot(
        viewNodeTree: ViewNode,
        timestamp: Long,
        screenSize: Point,
    ) {
        val latency = System.currentTimeMillis() - timestamp
        sessionReplayLogger.debug { "Snapshot processing latency ${latency}ms" }
        // Latency is measured from the start of capture. A snapshot taken at t=1000 that starts
        // processing at t=1600 has 600 ms latency and is dropped without updating the baseline.
        if (latency > 500) {
            sessionReplayLogger.debug { "Dropping snapshot, latency ${latency}ms" }
            return
        }

        // Content resolution must come before the diff or transform, so the resolved content is
        // part of what gets compared and emitted.
        postProcessSnapshot(viewNodeTree)

        val statsLogger = SnapshotStats.logger
        if (statsLogger != null && statsLogger.isEnabled(LogMode.DEBUG)) {
            SnapshotStats.record(viewNodeTree)
            // The slowest-view summary is written on every 50th processed snapshot, covering up to
            // five entries ordered by count.
            if (++SnapshotStats.processedCount % 50 == 0) {
                val sortedStats = SnapshotStats.viewStats.values.sortedWith(compareByDescending { it.count })
                SnapshotStats.logger?.debug { "Slowest views:" }
                for (i in 0 until minOf(5, sortedStats.size)) {
                    val stats = sortedStats[i]
                    val averageMs = 0L / stats.count
                    SnapshotStats.logger?.debug { "$stats: ${averageMs}ms" }
                }
            }
        }

        // A full snapshot is taken when there is no baseline, no full snapshot has been emitted
        // yet, or the screen size changed since the last one, such as after a rotation.
        if (replayState.lastViewNodeTree != null &&
            replayState.hasFullSnapshot &&
            replayState.screenSize == screenSize
        ) {
            incrementalSnapshot(viewNodeTree, timestamp)
        } else {
            fullSnapshot(viewNodeTree, screenSize, timestamp)
        }
        // Updated after both paths, including an incremental pass that found no changes.
        replayState.lastViewNodeTree = viewNodeTree
    }

    /**
     * Emits a meta event carrying the package-based href and the screen size, then the full tree,
     * and marks replayState as having a full snapshot for this size.
     */
    private fun fullSnapshot(
        viewNodeTree: ViewNode,
        screenSize: Point,
        timestamp: Long,
    ) {
        sessionReplayLogger.debug { "Taking full snapshot" }
        val href = "android://${context.packageName}"
        val metaEventSequence = snapshotSequence.incrementAndGet()
        val metaEvent =
            ReplayEvent(
                4,
                timestamp,
                mapOf(
                    "href" to href,
                    "width" to screenSize.x,
                    "height" to screenSize.y,
                ),
                metaEventSequence,
            )
        sessionReplayLogger.debug { "Meta event: ${eventToJson(metaEvent)}" }
        // Clearing the set makes every image's CSS appear again in the new full snapshot.
        // Identifiers repeated within this one snapshot are still emitted once.
        existingImageIdentifiers.clear()

        val images = ArrayList<ImageEntry>()
        var rootNode: Node = viewNodeTree
        val elementNode = transformer.transform(viewNodeTree, images)
        val css =
            images
                .mapNotNull { image ->
                    if (!existingImageIdentifiers.contains(image.identifier)) {
                        existingImageIdentifiers.add(image.identifier)
                        transformer.imageCss(image.image, image.identifier)
                    } else {
                        null
                    }
                }.joinToString("\n")

        // With transform on, the tree is wrapped in html, head and body elements, and the image
        // CSS goes inside a style element. The style keeps id 1 and the body keeps id 0.
        // Incremental image CSS is added under parent 1, and parentless added nodes under 0.
        if (internalOptions.transform) {
            val style =
                ElementNode(
                    id = 1,
                    tagName = "style",
                    childNodes = listOf(TextNode(NodeIdGenerator.next(), css)),
                )
            val head =
                ElementNode(
                    id = NodeIdGenerator.next(),
                    tagName = "head",
                    childNodes = listOf(style),
                )
            val body =
                ElementNode(
                    id = 0,
                    tagName = "body",
                    childNodes = listOf(elementNode),
                )
            rootNode =
                ElementNode(
                    id = NodeIdGenerator.next(),
                    tagName = "html",
                    childNodes = listOf(head, body),
                )
        }

        val fullSnapshotSequence = snapshotSequence.incrementAndGet()
        val fullSnapshotEvent =
            ReplayEvent(
                2,
                timestamp,
                mapOf(
                    "node" to DocumentNode(NodeIdGenerator.next(), listOf(rootNode)),
                    "initialOffset" to
                        mapOf(
                            "left" to 0,
                            "top" to 0,
                        ),
                ),
                fullSnapshotSequence,
            )

        if (internalOptions.logPayloads && internalOptions.pack) {
            logger?.debug(prettyGson.toJson(fullSnapshotEvent))
        }
        // The events are queued and both flags set under the replayState lock, so a reader holding
        // that lock sees either all three changes or none.
        synchronized(replayState) {
            storeEventsForSession(listOf(metaEvent, fullSnapshotEvent), sessionId)
            replayState.hasFullSnapshot = true
            replayState.screenSize = screenSize
        }
    }

    /**
     * Returns with no event when there is no baseline or when the diff finds nothing added,
     * removed or changed.
     */
    private fun incrementalSnapshot(
        viewNodeTree: ViewNode,
        timestamp: Long,
    ) {
        val lastViewNodeTree = replayState.lastViewNodeTree ?: return

        val images = ArrayList<ImageEntry>()
        sessionReplayLogger.debug { "Taking incremental snapshot" }
        val (addedViewNodes, removedViewNodes, changedViewNodes) =
            diffViewNodes(listOf(lastViewNodeTree), listOf(viewNodeTree))
        if (addedViewNodes.isEmpty() && removedViewNodes.isEmpty() && changedViewNodes.isEmpty()) {
            sessionReplayLogger.debug { "No changes since last snapshot" }
            return
        }

        val addedNodes =
            addedViewNodes.map { node ->
                val transformedNode: Node =
                    if (internalOptions.transform) {
                        transformer.transform(node, images)
                    } else {
                        node
                    }
                // Nodes without a parent id are attached to id 0, the body id used by the
                // transformed full snapshot.
                AddedNode(transformedNode, node.parentId ?: 0, node.nextId)
            }
        val removedNodes =
            removedViewNodes.map { node ->
                RemovedNode(node.id, node.parentId)
            }
        // Each change is a pair, and the attributes come from its second element, the node in the
        // new tree.
        val attributeMutations =
            changedViewNodes.map { change ->
                val node = change.second
                AttributeMutation(node.id, transformer.attributes(node, images))
            }
        // CSS is emitted only for images not seen since the last full snapshot. Each new image
        // becomes a text node under parent 1, the style element of the full snapshot. The
        // identifier is remembered so later diffs skip it.
        val imageNodes =
            images.mapNotNull { image ->
                if (!existingImageIdentifiers.contains(image.identifier)) {
                    existingImageIdentifiers.add(image.identifier)
                    AddedNode(
                        TextNode(NodeIdGenerator.next(), transformer.imageCss(image.image, image.identifier)),
                        1,
                        null,
                    )
                } else {
                    null
                }
            }

        val mutationData = MutationData(addedNodes + imageNodes, removedNodes, attributeMutations)
        // All three kinds of mutation travel in one event with a single sequence number.
        val mutationEvent = ReplayEvent(3, timestamp, mutationData, snapshotSequence.incrementAndGet())
        if (internalOptions.logPayloads && internalOptions.pack) {
            logger?.debug(prettyGson.toJson(mutationEvent))
        }
        storeEventsForSession(listOf(mutationEvent), sessionId)
    }

    /**
     * Each event becomes its own WRITE message. trySend never suspends, so this can run on the
     * main thread or on the background processor, and a full or cancelled channel simply does not
     * take the message.
     */
    fun storeEventsForSession(
        events: List<RREvent>,
        sessionId: Long,
    ) {
        for (event in events) {
            uploadPipeline.messages.trySend(PipelineMessage(MessageType.WRITE, event))
        }
    }

    /**
     * Recurses over the whole tree depth-first, replacing each node's resolved content with
     * whatever its pending resolver returns. A node without a resolver gets null.
     */
    private fun postProcessSnapshot(viewNodeTree: ViewNode) {
        viewNodeTree.resolvedContent =
            viewNodeTree.pendingContent.resolver?.resolve(viewCache, sessionReplayLogger)
        for (child in viewNodeTree.children) {
            postProcessSnapshot(child)
        }
    }

    override fun onLowMemory() {}

    /**
     * From API 30 the size comes from the current window metrics bounds. Older versions use the
     * default display's real size, which includes system decoration areas.
     */
    private fun getScreenDimensions(): Point {
        val point = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            point.x = bounds.width()
            point.y = bounds.height()
        } else {
            val display = windowManager.defaultDisplay
            display.getRealSize(point)
        }

        return point
    }

    private fun getOnTouchEventListener(): OnTouchEventListener = ReplayTouchListener(this)

    /**
     * The checks run in a fixed order and the first failure decides the result. An opted-out
     * session with an invalid id is rejected without a log line, and the sampler is consulted only
     * after every other gate has passed.
     */
    fun shouldRecord(): Boolean {
        if (!isStarted) {
            sessionReplayLogger.debug { "Not recording: session replay is not started" }
            return false
        }
        if (lowMemoryMode) {
            sessionReplayLogger.debug { "Not recording: low memory mode" }
            return false
        }
        if (!captureEnabled) {
            sessionReplayLogger.debug { "Not recording: capture is disabled" }
            return false
        }
        if (optOut) {
            if (isSessionIdValid()) {
                sessionReplayLogger.debug { "Not recording: opted out" }
            }
            return false
        }
        if (!isSessionIdValid()) {
            sessionReplayLogger.warn { "Not recording: invalid session id" }
            return false
        }
        val sampled = sampler.shouldSample(sessionId)
        if (!sampled) {
            sessionReplayLogger.debug { "Not recording: session $sessionId is not sampled" }
        }
        return sampled
    }

    /**
     * An explicit URL set through the constructor or setServerUrl always wins over the zone.
     * Otherwise the EU zone gets its own endpoint and every other zone uses the default one.
     */
    fun getServerUrl(serverZone: ServerZone): String {
        this.serverUrl?.let {
            return it
        }
        return if (serverZone == ServerZone.EU) {
            "https://api-sr.eu.amplitude.com/sessions/v2/track"
        } else {
            "https://api-sr.amplitude.com/sessions/v2/track"
        }
    }

    fun setServerUrl(serverUrl: String) {
        this.serverUrl = serverUrl
    }

    /**
     * Mirrors start. It runs under the same mutex on the main dispatcher and only acts when
     * recording was started.
     */
    fun stop() {
        launch(Dispatchers.Main.immediate) {
            startMutex.withLock {
                if (!isStarted) return@launch
                isStarted = false
                detachAllListeners()
            }
        }
    }

    /**
     * Routed through the background processor, so the FLUSH message is queued after events from
     * snapshots already submitted there.
     */
    fun flush() {
        if (optOut || !captureEnabled) return
        backgroundProcessor.submit {
            uploadReplayEvents()
        }
    }

    /**
     * Detaches the listeners and cancels both pipeline channels before clearing isRunning. Later
     * trySend calls on those channels fail without throwing, so events still pending on the
     * background processor are dropped.
     */
    fun shutdown() {
        sessionReplayLogger.logger?.debug("shutdown")
        detachAllListeners()
        val uploadPipeline = this.uploadPipeline
        uploadPipeline.uploads.cancel()
        uploadPipeline.messages.cancel()
        uploadPipeline.isRunning = false
        cancel()
        backgroundProcessor.shutdown()
    }

    /**
     * Checks the recording gate on the caller's thread, then writes on the background processor so
     * these events stay in order with snapshot events.
     */
    fun storeEventsForSessionInBackgroundQueue(events: List<RREvent>) {
        if (!shouldRecord()) return

        backgroundProcessor.submit {
            storeEventsForSession(events, sessionId)
        }
    }

    /**
     * Returns an empty map whenever recording is off. Otherwise it holds one entry with the
     * current replay id, such as "abc/42".
     */
    fun getSessionReplayProperties(): Map<String, Any> {
        return buildMap {
            if (shouldRecord()) {
                put("[Amplitude] Session Replay ID", sessionReplayId)
            }
        }
    }
}
