/*
 * Bridges player and UI events into a WebView's JavaScript by serializing each event to JSON and
 * evaluating a fireEvent script on the main thread. Construction builds the controls-visibility
 * handler, configures the WebView, and fills two tables of EventRelay instances. One table is
 * keyed by player event class and detached from the player in removeEventHandlers. The other is
 * keyed by UI event class and subscribed on the UI emitter. sendEvent either fires at once or
 * queues into pendingEvents, and destroy unsubscribes both tables and releases the view and
 * JavaScript interface.
 */
package app.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import controls.ControlsVisibilityHandler
import events.CastStateHandler
import events.ErrorEvent
import events.Event
import events.LifecycleEvent
import events.PauseEvent
import events.PlayerAction
import events.SourceLoadedEvent
import events.StateEvent
import functions.ActionFunction
import hooks.WebViewHook
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.serializer
import lifecycle.ComponentScope
import playback.Player2
import references.MethodReference
import scopes.childScope
import serialization.playerJson
import tasks.DeferredAction
import ui.UserInterfaceApi
import uievents.EventEmitter2
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KClass
import kotlin.reflect.typeOf

/**
 * Forwards player and UI events to the JavaScript UI hosted in a [WebView]
 * by evaluating `fireEvent(...)` calls.
 */
class WebPlayerBridge(
    val context: Context,
    val userInterfaceApi: UserInterfaceApi,
    val uiEventEmitter: EventEmitter2,
    val parentCoroutineScope: ComponentScope,
    val webViewReleaser: WebViewHook,
    webViewConfigurator: WebViewHook,
    val mainHandler: Handler,
    focusWebView: Boolean,
) {
    var player: Player2? = null
    var javascriptInterface: ImaMainContentObserver? = null
    /**
     * Together with an empty pendingEvents, this gates whether sendEvent fires directly; destroy
     * resets it to false.
     */
    var ready = false
    var lastTime = 0.0
    var lastDuration = 0.0
    var webView: WebView? = WebView(context)
    val internalHandlers = HashMap<KClass<*>, ActionFunction>()
    /**
     * Subscribed on uiEventEmitter in init and unsubscribed in destroy.
     */
    val eventHandlers = HashMap<KClass<*>, ActionFunction>()
    /**
     * A synchronized list, since fireEvent2's looper check shows events can arrive on any thread.
     */
    val pendingEvents: MutableList<Event?> =
        Collections.synchronizedList(ArrayList<Event?>())
    var sourceId = ""
    var sourceTitle = ""
    var sourceState = ""
    val controlsVisibility: ControlsVisibilityHandler
    val uiVisible get() = controlsVisibility
    var topInset = 0
    var bottomInset = 0

    init {
        // player is still null at this point, so the handler starts without a player.
        val currentPlayer = player
        val setInternalUiVisible = MethodReference(
            2, this, WebPlayerBridge::class.java, "setInternalUiVisible",
            "setInternalUiVisible(ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 4
        )
        val handler = ControlsVisibilityHandler()
        handler.setUiVisible = setInternalUiVisible
        val requestedVisible = MutableStateFlow(true)
        handler.requestedVisible = requestedVisible
        val suppressed = MutableStateFlow(false)
        handler.suppressed = suppressed
        val handlerScope = childScope(parentCoroutineScope, "ControlsVisibilityHandler")
        handler.scope = handlerScope
        handler.primaryListener = VisibilityListener(handler, 0)
        handler.secondaryListener = VisibilityListener(handler, 1)
        handler.tertiaryListener = VisibilityListener(handler, 2)
        val combiner = VisibilityCombiner(3, null)
        // The flow starts as true and is shared only while subscribed, stopping as soon as the
        // last subscriber leaves while keeping its last value.
        handler.visible = combine(requestedVisible, suppressed, combiner)
            .stateIn(handlerScope, SharingStarted.WhileSubscribed(0L, Long.MAX_VALUE), true)
        handler.setPlayer(currentPlayer)
        handlerScope.launch(block = VisibilityCollector(handler, null))
        controlsVisibility = handler

        val view = webView
        if (view != null) {
            // Clearing the background and using color 0 leaves the view transparent.
            view.background = null
            view.setBackgroundColor(0)
            // -1 is MATCH_PARENT, so the view fills its parent in both directions.
            view.layoutParams = FrameLayout.LayoutParams(-1, -1)
            // The configurator runs first, so the JavaScript, DOM storage and file access values
            // set below override anything it sets.
            webViewConfigurator.invoke(view)
            val jsSettings = view.settings
            jsSettings.javaScriptEnabled = true
            jsSettings.domStorageEnabled = true
            jsSettings.allowFileAccess = true
            if (focusWebView) view.requestFocus()
        }

        internalHandlers.clear()
        // The assignments below come later and overwrite, so these three classes keep their own
        // kinds even if playerEventClasses lists them.
        for (h in JsBridge.playerEventClasses) internalHandlers[h] = EventRelay(this, 3)
        internalHandlers[LifecycleEvent::class] = EventRelay(this, 0)
        internalHandlers[StateEvent::class] = EventRelay(this, 1)
        internalHandlers[PauseEvent::class] = EventRelay(this, 2)

        eventHandlers.clear()
        for (h in JsBridge.uiEventClasses) eventHandlers[h] = EventRelay(this, 3)
        for ((key, value) in eventHandlers) uiEventEmitter.on(key, value)
    }

    fun sendEvent(event: Event?) {
        // Firing directly only on an empty queue keeps order: with one event queued, the next is
        // appended behind it rather than overtaking it.
        if (ready && pendingEvents.size <= 0) {
            fireEvent2(event)
        } else {
            pendingEvents.add(event)
        }
    }

    fun setJavascriptInterface(view: WebView, bridgeInterface: Any?, name: String) {
        // Any earlier object under this name is removed first. Only the Android slot is tracked,
        // and its previous object is disposed before replacement, while a null interface just
        // clears the name. Any object can be added under another name (a custom message handler).
        view.removeJavascriptInterface(name)
        if (name == "Android") {
            javascriptInterface?.dispose()
            javascriptInterface = bridgeInterface as? ImaMainContentObserver
        }
        bridgeInterface?.let { view.addJavascriptInterface(it, name) }
    }

    fun destroy() {
        // Player handlers are detached before the UI subscriptions are removed and before ready is
        // cleared.
        removeEventHandlers()
        eventHandlers.forEach { (k: KClass<*>, v: ActionFunction) ->
            uiEventEmitter.off(k, v)
        }
        ready = false
        controlsVisibility.dispose()
        val view = webView
        if (view != null) {
            // The releaser sees the view before it is destroyed, and nulling webView makes a
            // second destroy skip this block.
            webViewReleaser.invoke(view)
            view.destroy()
            webView = null
        }
        javascriptInterface?.dispose()
        javascriptInterface = null
        sourceId = ""
        sourceTitle = ""
        sourceState = ""
    }

    fun fireEvent2(event: Event?) {
        val json = playerJson
        // Serialization happens before the non-null assertion below, using playerJson's serializer
        // for the Event type.
        val payload = json.encodeToString(json.serializersModule.serializer(typeOf<Event>()), event)
        // Exact class matches, not subclasses, select the fixed names; any other event becomes on
        // plus its simple class name, so a StateEvent fires onStateEvent.
        val eventName =
            if (event!!.javaClass == ErrorEvent::class.java) "onPlayerError"
            else if (event.javaClass == PlayerAction::class.java) "onSourceError"
            else if (event.javaClass == CastStateHandler::class.java) "onSourceLoad"
            else if (event.javaClass == SourceLoadedEvent::class.java) "onSourceLoaded"
            else "on" + event::class.simpleName!!
        // The name is quoted and the payload escaped then quoted, giving fireEvent(<name>,
        // <json>); as the script.
        val script = "fireEvent(" +
            (JsBridge.quote(eventName) + ", ") +
            (JsBridge.quote(JsBridge.escape(payload)) + ");")
        val runOn = DeferredAction(19, this, script)
        // On the main thread the script runs immediately; from any other thread it is posted to
        // mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runOn.run()
        } else {
            mainHandler.post(runOn)
        }
    }

    fun removeEventHandlers() {
        // With no player there is nothing to detach.
        val currentPlayer = player
        if (currentPlayer != null) {
            internalHandlers.forEach { (eventClass: KClass<*>, handler: ActionFunction) ->
                currentPlayer.off(eventClass, handler)
            }
        }
    }
}
