/*
 * Stand-in for the Amplitude session replay SDK's recorder internals that its copy of the recorder
 * (com/amplitude/android/sessionreplay/SessionReplay.kt) calls: the view walk that turns each view
 * into a node whose content is resolved (masked or not) through the view cache (app.replay's
 * ViewMaskResolver), the replay events and nodes, the debouncer that runs capture requests, the
 * upload pipeline whose messages are written to an in-memory storage (a flush moves what is stored
 * to the uploaded batches; nothing is sent), and the logger, sampler, network and state holders.
 */
package replay

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.logging.Logger
import app.replay.NodeType
import app.replay.ReplayNode
import app.replay.ViewMaskResolver
import com.amplitude.android.sessionreplay.SessionReplay
import curtains.OnTouchEventListener
import curtains.touchEventInterceptors
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import logging.LogMode

class SessionReplayLogger(val logger: Logger?) {
    fun debug(message: () -> String) { logger?.debug(message()) }
    fun info(message: () -> String) { logger?.info(message()) }
    fun warn(message: () -> String) { logger?.warn(message()) }
    fun warn(message: String) { logger?.warn(message) }
    fun error(message: String) { logger?.error(message) }
    fun error(t: Throwable, message: () -> String) { logger?.error(message()) }
    fun isEnabled(mode: LogMode): Boolean = logger != null
}

/** An event as recorded: its rrweb type, time, data and sequence number. */
open class RREvent

class ReplayEvent(val type: Int, val timestamp: Long, val data: Any, val sequence: Long) : RREvent()

enum class MessageType { WRITE, FLUSH }

class PipelineMessage(val type: MessageType, val event: RREvent?)

enum class MemoryStatus { UNKNOWN, LOW, OK }

object NodeIdGenerator {
    private val last = AtomicInteger(1)

    fun next(): Int = last.incrementAndGet()
}

class DocumentNode(id: Int, val childNodes: List<Node>) : ReplayNode(id, NodeType.DOCUMENT)

class ElementNode(id: Int, val tagName: String, val childNodes: List<Node> = emptyList()) : ReplayNode(id, NodeType.ELEMENT)

class ImageEntry(val identifier: String, val image: Any?)

class RemovedNode(val id: Int, val parentId: Int?)

class AttributeMutation(val id: Int, val attributes: Map<String, Any?>)

class MutationData(val adds: List<AddedNode>, val removes: List<RemovedNode>, val attributes: List<AttributeMutation>)

/** Resolves a node's content on the background processor, through the view cache's mask decision. */
fun interface ContentResolver {
    fun resolve(viewCache: ViewCache, logger: SessionReplayLogger): String?
}

class PendingContent(val resolver: ContentResolver?)

/** One captured view: its id, class, the privacy tag in force, place, size and children. */
class ViewNode(
    id: Int,
    val className: String,
    val name: String,
    val clickable: Boolean,
    val maskTag: String?,
    val x: Int,
    val y: Int,
    val alpha: Float,
    val width: Int,
    val height: Int,
    val scrollX: Int,
    val scrollY: Int,
    val parentId: Int?,
    val nextId: Int?,
    val children: MutableList<ViewNode>,
    val hidden: Boolean,
    val background: Any?,
) : ReplayNode(id, NodeType.ELEMENT) {
    @Transient
    var pendingContent = PendingContent(null)
    var resolvedContent: String? = null
}

class NodeQueueItem(val view: View, val parent: ViewNode?)

/**
 * Walks view trees one view a call: the view becomes a node under its parent's, with the privacy
 * tag set on it or on its nearest tagged ancestor, and its text (a TextView's, or the texts of an
 * embedded Compose view's semantics nodes) resolved later through the view cache.
 */
class Snapshot(val logger: SessionReplayLogger, val viewCache: ViewCache, val webViewManager: WebViewManager) {
    fun processNext(queue: ArrayDeque<NodeQueueItem>): ViewNode {
        val (view, parent) = queue.removeFirst().let { it.view to it.parent }
        val tag = (view.tag as? String)?.takeIf { it.startsWith("amp-") } ?: parent?.maskTag
        val node = ViewNode(
            System.identityHashCode(view), view.javaClass.name, view.javaClass.simpleName, view.isClickable, tag,
            view.left, view.top, view.alpha, view.width, view.height, view.scrollX, view.scrollY,
            parent?.id, null, mutableListOf(), !view.isShown, null,
        )
        if (view is android.webkit.WebView) webViewManager.inject(view)
        val text = textOf(view)
        if (text != null) {
            node.pendingContent = PendingContent { cache, _ ->
                val entry = cache.resolveMaskEntry(view, node.id, tag)
                if (entry.shouldMask) text.replace(Regex("\\S"), "*") else text
            }
        }
        parent?.children?.add(node)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) queue.addLast(NodeQueueItem(view.getChildAt(i), node))
        }
        return node
    }

    private fun textOf(view: View): String? = when (view) {
        is TextView -> view.text?.toString()
        is ViewRootForTest -> buildList { collectTexts(view.semanticsOwner.unmergedRootSemanticsNode, this) }.joinToString("\n")
        else -> null
    }

    private fun collectTexts(node: SemanticsNode, into: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { into += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { into += it.text }
        node.children.forEach { collectTexts(it, into) }
    }
}

/** Turns view nodes into element nodes; images give no CSS here. */
class Transformer {
    fun transform(node: ViewNode, images: MutableList<ImageEntry>): ElementNode =
        ElementNode(node.id, "div", node.children.map { transform(it, images) })

    fun imageCss(image: Any?, identifier: String): String = ""

    fun attributes(node: ViewNode, images: MutableList<ImageEntry>): Map<String, Any?> = mapOf("text" to node.resolvedContent)
}

class Packer {
    fun pack(event: RREvent): String = event.toString()
}

/** Whether a session is recorded: a fixed share (the sample rate) of session ids. */
class Sampler(val sampleRate: Number) {
    fun shouldSample(sessionId: Long): Boolean = Math.floorMod(sessionId, 1_000_000L) < sampleRate.toDouble() * 1_000_000L
}

/** Runs the capture requests it is sent on the recorder's (main) scope; the latest request replaces one not yet run. */
class Debouncer(val scope: CoroutineScope, val logger: SessionReplayLogger) {
    val requests = Requests()

    inner class Requests {
        private var pending: (() -> Unit)? = null

        fun trySend(request: () -> Unit): Boolean {
            val idle = synchronized(this) { (pending == null).also { pending = request } }
            if (idle) scope.launch { synchronized(this@Requests) { pending.also { pending = null } }?.invoke() }
            return true
        }
    }
}

class SessionReplayDispatchers {
    val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    val scope = CoroutineScope(SupervisorJob() + dispatcher)

    fun launch(block: suspend CoroutineScope.() -> Unit) = scope.launch(block = block)
}

/** Keeps the events written for the recorder in memory, and the batches that flushes took from them. */
class Storage(val sessionReplay: SessionReplay, val context: Context, val logger: SessionReplayLogger) {
    val events: MutableList<RREvent> = CopyOnWriteArrayList()
    val uploaded: MutableList<List<RREvent>> = CopyOnWriteArrayList()
    var initialized = false
        private set

    fun initialize() {
        initialized = true
    }

    fun cleanup() {}

    fun onSessionChanged(sessionId: Long) {}

    fun write(event: RREvent) {
        events += event
    }

    /** Takes what is stored as one batch. */
    @Synchronized
    fun takeBatch(): List<RREvent> = events.toList().also { events.removeAll(it) }
}

class BandwidthThrottler(val limitBytes: Int, val storage: Storage, val logger: SessionReplayLogger) {
    @Volatile
    var isMetered = true
}

/** Writes WRITE messages' events to storage; a FLUSH hands what is stored on as an upload, which is kept as uploaded. */
class UploadPipeline(
    val sessionReplay: SessionReplay,
    val storage: Storage,
    val dispatchers: SessionReplayDispatchers,
    val logger: SessionReplayLogger,
    val throttler: BandwidthThrottler,
) {
    @Volatile
    var isRunning = false
    val messages = Channel<PipelineMessage>(Channel.UNLIMITED)
    val uploads = Channel<List<RREvent>>(Channel.UNLIMITED)

    suspend fun processMessages() {
        for (message in messages) {
            when (message.type) {
                MessageType.WRITE -> message.event?.let { storage.write(it) }
                MessageType.FLUSH -> uploads.send(storage.takeBatch())
            }
        }
    }

    suspend fun processUploads() {
        for (batch in uploads) storage.uploaded += batch
    }
}

class SessionReplayServer(val logger: SessionReplayLogger)

/** Injects the rrweb recorder script into each WebView the snapshot meets, once, and logs it. */
class WebViewManager(val onEvents: (List<RREvent>) -> Unit, val logger: SessionReplayLogger, val context: Context) {
    private val injected = java.util.Collections.newSetFromMap(java.util.WeakHashMap<android.webkit.WebView, Boolean>())

    fun inject(webView: android.webkit.WebView) {
        if (!injected.add(webView)) return
        webView.evaluateJavascript(RRWEB_SCRIPT, null)
        logger.debug { app.replay.ActionInvoker(0, webView, RRWEB_SCRIPT).invoke() as String }
    }

    companion object {
        const val RRWEB_SCRIPT = "rrweb-record"
    }
}

class UnmeteredConnectivityChecker(val context: Context, val logger: SessionReplayLogger) {
    val isAvailable = true
}

class UnmeteredNetworkListener(val context: Context, val logger: SessionReplayLogger) {
    var onNetworkChange: ((Boolean) -> Unit)? = null
    var networkCallback: ConnectivityManager.NetworkCallback? = null
}

class ViewListeners(
    val preDrawListener: ViewTreeObserver.OnPreDrawListener,
    val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener,
    val touchListener: OnTouchEventListener,
    val window: Window,
)

/** The decor views the recorder is attached to, their listeners, and the last tree and screen it emitted. */
class ReplayState {
    val views: MutableList<View> = CopyOnWriteArrayList()
    val viewListeners = mutableMapOf<View, ViewListeners>()
    var lastViewNodeTree: ViewNode? = null
    var hasFullSnapshot = false
    var screenSize: android.graphics.Point? = null

    fun detach(view: View) {
        views.remove(view)
        viewListeners.remove(view)?.let { listeners ->
            view.viewTreeObserver.removeOnPreDrawListener(listeners.preDrawListener)
            view.viewTreeObserver.removeOnGlobalLayoutListener(listeners.globalLayoutListener)
            listeners.window.touchEventInterceptors -= listeners.touchListener
        }
    }
}

class ReplayTouchListener(val sessionReplay: SessionReplay) : OnTouchEventListener {
    override fun onTouchEvent(motionEvent: android.view.MotionEvent) {}
}

class ViewStats(val name: String) {
    var count = 0
}

object SnapshotStats {
    var logger: SessionReplayLogger? = null
    var totalCaptureMs = 0f
    var captureCount = 0
    var processedCount = 0
    val viewStats = mutableMapOf<String, ViewStats>()

    fun record(node: ViewNode) {
        viewStats.getOrPut(node.className) { ViewStats(node.className) }.count++
        node.children.forEach { record(it) }
    }
}

/** The recorder's cached reflective lookup of a Compose view's root node (none here). */
object ReflectionCache {
    val method: Lazy<java.lang.reflect.Method?> = lazy { null }
}

/** The views of one capture with the root node found for the last. */
class ListScope(val list: ArrayList<*>, val node: java.lang.ref.WeakReference<tree.ReflectedNode?>)

/** The meta event's payload. */
class PlaybackController(val href: String, val width: Int, val height: Int)

class UploadResult(val byteCount: Long)
