/*
 * Routes one-argument callbacks to a bound receiver. Each instance carries a receiver and a kind,
 * and invoke casts both the argument and the receiver to the types that kind expects before
 * running its branch. Most branches forward player, session, rate or UI events to trackers and
 * view models, or start tasks in a view model's scope, and return Unit. A few return a real value:
 * a stream URL, a focus result, whether a key press was consumed, or a new OkHttpClient. An
 * argument of a different type throws ClassCastException, so an instance must only be registered
 * for the event type its kind expects.
 */
package app.collect

import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.viewModelScope
import app1001.common.domain.model.Movie
import app1001.common.domain.model.cms.Container
import channel.ChannelAction
import channel.ChannelInfoCollector
import channel.ChannelUiState
import channel.ChannelViewModel
import channel.ProgramsCollector
import channel.StateCombiner
import com.bitmovin.player.api.source.SourceConfig
import combiners.TripleCombiner
import editing.CommitText
import editing.TextValue
import events.EventDispatcher
import events.PlayRequested
import events.PlaybackPaused
import events.PlaybackPlaying
import events.PlaybackReset
import events.PlaybackStarted
import events.PlaybackStopped
import events.PlayerEvent
import events.SourceLoaded
import flowbuilders.FlowSource
import flowops.EachFlow
import flows.Flows
import flows.MutableValue
import focus.MoveDirection
import httpengine.HttpEngine
import java.util.concurrent.TimeUnit
import keyinput.KeyEvents
import keyinput.KeyPress
import keytypes.KeyTypes
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import listops.CollectionOps
import listops.ListOps
import lists.ListFactory
import media.StreamOption
import moviedetail.CancelJob
import moviedetail.DismissDownloadOverMobileDataDialog
import moviedetail.DownloadTask
import moviedetail.LoadMovieDetail
import moviedetail.MovieDetailAction
import app.moviedetail.MovieDetailViewModel
import moviedetail.OpenItem
import moviedetail.PlayMovie
import moviedetail.PlayMovieTask
import moviedetail.ShowMovie
import moviedetail.StartDownload
import navigation.NavigatorHolder
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.internal.Util
import player.SourceConfigBinder
import playerstate.PlayerState
import playerview.PlaybackPlayerView
import programs.ChannelLoader
import programs.ProgramLoader
import richtext.Ranges
import routes.MovieRoute
import routing.AppNavigator
import selection.SelectionEdit
import session.SessionTracker
import shelf.ContainerClicked
import shelf.OpenContainerTask
import shelf.ShelfAction
import shelf.ShelfViewModel
import states.StateChecks
import streams.StreamUrlResolver
import tasks.TaskHandle
import tasks.TaskLauncher
import textinput.CommandRunner
import textinput.KeyInputHandler
import textinput.LayoutResult
import textinput.UndoTracker
import timeout.TimeoutOptions
import updates.RateUpdate
import videos.SelectTabTask
import videos.SelectVideoTask
import videos.TabSelected
import videos.TabsViewModel
import videos.VideoListState
import videos.VideoListViewModel
import videos.VideoSelected

/**
 * Bound function reference shared by several call sites; [kind] selects the target that is invoked.
 */
class FunctionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * Kinds 0 to 28 each have a branch, and any other value falls to the HTTP client branch at the
     * end. Several kinds share identical bodies: 0/1, 2/4, 3/5, 9/10, 11–15 with 16–20, and 23/24,
     * so either value of a pair behaves the same.
     */
    override fun invoke(p1: Any?): Any? {
        val u = Unit
        when (kind) {
            0 -> {
                val obj = receiver
                val value = p1 as PlayRequested
                val tracker = obj as PlaybackTracker
                // A released tracker ignores play requests. Otherwise the restart flag is raised
                // first. If playback has already completed, the flag is cleared at once and the
                // position is rewound to 0; in any other state the flag stays set.
                if (!tracker.released) {
                    tracker.restartPending = true
                    if (StateChecks.isCompleted(tracker.player.getPlaybackState().status.flow.value as PlayerState)) {
                        tracker.restartPending = false
                        tracker.seekTo(0.0, true)
                    }
                }
                return u
            }

            1 -> {
                val obj = receiver
                val value = p1 as PlayRequested
                val tracker = obj as PlaybackTracker
                if (!tracker.released) {
                    tracker.restartPending = true
                    if (StateChecks.isCompleted(tracker.player.getPlaybackState().status.flow.value as PlayerState)) {
                        tracker.restartPending = false
                        tracker.seekTo(0.0, true)
                    }
                }
                return u
            }

            2 -> {
                val obj = receiver
                val value = p1 as PlaybackReset
                val tracker = obj as RateTracker
                // A reset always puts the rate back to 1.0, whatever rate updates arrived before
                // it.
                tracker.rate = 1.0f
                return u
            }

            3 -> {
                val update = p1 as RateUpdate
                val obj = receiver
                // Rate updates go to the tracker's static handler, which receives both the tracker
                // and the update.
                RateTracker.onUpdate(obj as RateTracker, update)
                return u
            }

            4 -> {
                val obj = receiver
                val value = p1 as PlaybackReset
                val tracker = obj as RateTracker
                tracker.rate = 1.0f
                return u
            }

            5 -> {
                val update = p1 as RateUpdate
                val obj = receiver
                RateTracker.onUpdate(obj as RateTracker, update)
                return u
            }

            6 -> {
                val selected = p1 as TabSelected
                val viewModel = receiver as TabsViewModel
                if (selected is TabSelected) {
                    // Each selection starts a SelectTabTask with the chosen tab index in the view
                    // model's scope.
                    TaskLauncher.start(
                        viewModel.viewModelScope,
                        null,
                        null,
                        SelectTabTask(viewModel, selected.index, null),
                        3
                    )
                }
                return u
            }

            7 -> {
                val selected = p1 as VideoSelected
                val viewModel = receiver as VideoListViewModel
                if (selected is VideoSelected) {
                    // The video id is read from the UI state current when the event arrives, and
                    // it is passed to the task together with the chosen index.
                    val videoId = (viewModel.uiState.value as VideoListState).videoId
                    TaskLauncher.start(
                        viewModel.viewModelScope,
                        null,
                        null,
                        SelectVideoTask(viewModel, selected.index, videoId, null),
                        3
                    )
                }
                return u
            }

            8 -> {
                val list = p1 as List<StreamOption>
                val resolver = receiver as StreamUrlResolver
                // The selector picks from the offered options, and this branch returns only the
                // chosen option's url.
                val selected = resolver.selector.select(list)
                // Falls back to the list's own pick when the selector finds nothing.
                val url = (selected ?: ListOps.first(list) as StreamOption).url
                return url
            }

            9 -> {
                val sourceLoaded = p1 as SourceLoaded
                val binder = receiver as SourceConfigBinder
                // The loaded source must be a LoadedSource. Its config reaches the player view
                // only when the provider currently returns one, while the controls are updated
                // even when there is no view.
                val sourceConfig: SourceConfig = (sourceLoaded.source as LoadedSource).config
                val playbackPlayerView = binder.viewProvider.current()
                if (playbackPlayerView != null) {
                    (playbackPlayerView as PlaybackPlayerView).sourceConfig = sourceConfig
                }
                binder.controls.setEnabled(sourceConfig.k.b)
                return u
            }

            10 -> {
                val sourceLoaded = p1 as SourceLoaded
                val binder = receiver as SourceConfigBinder
                val sourceConfig: SourceConfig = (sourceLoaded.source as LoadedSource).config
                val playbackPlayerView = binder.viewProvider.current()
                if (playbackPlayerView != null) {
                    (playbackPlayerView as PlaybackPlayerView).sourceConfig = sourceConfig
                }
                binder.controls.setEnabled(sourceConfig.k.b)
                return u
            }

            11 -> {
                val value = p1 as PlaybackStarted
                // Start, stop and source-loaded events go to static SessionTracker handlers; kinds
                // 16 to 20 repeat kinds 11 to 15.
                SessionTracker.onStarted(receiver as SessionTracker)
                return u
            }

            12 -> {
                val value = p1 as PlaybackStopped
                SessionTracker.onStopped(receiver as SessionTracker)
                return u
            }

            13 -> {
                val value = p1 as PlaybackPlaying
                val tracker = receiver as SessionTracker
                // Once the session is finished, play and pause events no longer change it. Before
                // that, playing resumes the session and pausing clears the running flag.
                if (!tracker.finished) {
                    tracker.resume()
                }
                return u
            }

            14 -> {
                val value = p1 as PlaybackPaused
                val tracker = receiver as SessionTracker
                if (!tracker.finished) {
                    tracker.running.set(false)
                }
                return u
            }

            15 -> {
                val value = p1 as SourceLoaded
                SessionTracker.onSourceLoaded(receiver as SessionTracker)
                return u
            }

            16 -> {
                val value = p1 as PlaybackStarted
                SessionTracker.onStarted(receiver as SessionTracker)
                return u
            }

            17 -> {
                val value = p1 as PlaybackStopped
                SessionTracker.onStopped(receiver as SessionTracker)
                return u
            }

            18 -> {
                val value = p1 as PlaybackPlaying
                val tracker = receiver as SessionTracker
                if (!tracker.finished) {
                    tracker.resume()
                }
                return u
            }

            19 -> {
                val value = p1 as PlaybackPaused
                val tracker = receiver as SessionTracker
                if (!tracker.finished) {
                    tracker.running.set(false)
                }
                return u
            }

            20 -> {
                val value = p1 as SourceLoaded
                SessionTracker.onSourceLoaded(receiver as SessionTracker)
                return u
            }

            21 -> {
                // The argument must be a no-argument function, and it is handed to the view as the
                // listener unchanged.
                val listener = p1 as () -> Unit
                (receiver as AndroidComposeView).registerOnEndApplyChangesListener(listener)
                return u
            }

            22 -> {
                val direction = p1 as MoveDirection
                val obj = receiver
                // Returns the view's own result for moving focus among its children, passing the
                // direction's raw value.
                return AndroidComposeView.`_access$onMoveFocusInChildren_3ESFkO8`(
                    obj as AndroidComposeView,
                    direction.value
                )
            }

            23 -> {
                // Player events are handed to the dispatcher unchanged.
                val event = p1 as PlayerEvent
                (receiver as EventDispatcher).dispatch(event)
                return u
            }

            24 -> {
                val event = p1 as PlayerEvent
                (receiver as EventDispatcher).dispatch(event)
                return u
            }

            25 -> {
                val event = p1 as MovieDetailAction
                val viewModel = receiver as MovieDetailViewModel
                // Actions without data are matched with ==, and actions that carry data are
                // matched with is. An action that matches no branch is ignored.
                if (event == LoadMovieDetail) {
                    viewModel.loadMovieDetail()
                } else if (event is PlayMovie) {
                    val movieWithBookmark: Movie = event.movie
                    // Playback runs as a task in the view model's scope, carrying the movie taken
                    // from the action.
                    TaskLauncher.start(
                        viewModel.viewModelScope,
                        null,
                        null,
                        PlayMovieTask(movieWithBookmark, viewModel, null),
                        3
                    )
                } else if (event is OpenItem) {
                    val id = event.item.id
                    // Opening an item only records its id with the tracker; no navigation happens
                    // in this branch.
                    viewModel.tracker.track(id)
                } else if (event == DismissDownloadOverMobileDataDialog) {
                    viewModel.dismissDownloadOverMobileDataDialog()
                } else if (event == StartDownload) {
                    TaskLauncher.start(
                        viewModel.viewModelScope,
                        null,
                        null,
                        DownloadTask(viewModel, null),
                        3
                    )
                } else if (event is ShowMovie) {
                    // Navigation uses the globally held navigator, which must be an AppNavigator,
                    // not anything owned by the view model.
                    val navigator = NavigatorHolder.get()
                    val route = MovieRoute(event.movie, 3)
                    (navigator as AppNavigator).navigate(route)
                } else if (event == CancelJob) {
                    // Cancels the pending task if there is one and clears the field in both cases,
                    // so a second CancelJob finds null and does nothing.
                    val job: TaskHandle? = viewModel.pendingJob
                    if (job != null) {
                        job.cancel(null)
                    }
                    viewModel.pendingJob = null
                }
                return u
            }

            26 -> {
                val action = p1 as ShelfAction
                val viewModel = receiver as ShelfViewModel
                // Only container clicks are handled: the clicked container and its position are
                // passed to OpenContainerTask, and other shelf actions are ignored.
                if (action is ContainerClicked) {
                    val container: Container = action.container
                    val position = action.position
                    TaskLauncher.start(
                        viewModel.viewModelScope,
                        null,
                        null,
                        OpenContainerTask(viewModel, container, position, null),
                        3
                    )
                }
                return u
            }

            27 -> {
                // Handles a key press for a text field and returns whether it was consumed.
                // Printable key-down events become a commit of one character, and all other key
                // events are tried as editing commands.
                val keyEvent: KeyEvent = (p1 as KeyPress).nativeEvent
                val handler = receiver as KeyInputHandler
                var consumed = false
                val command: CommitText?
                if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val deadKeys = handler.deadKeys
                    val unicodeChar = keyEvent.unicodeChar
                    var codePoint: Int?
                    if ((KeyCharacterMap.COMBINING_ACCENT and unicodeChar) != 0) {
                        // A dead key: remember the accent and wait for the next character.
                        deadKeys.pendingDeadChar = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        codePoint = null
                    } else {
                        // A stored accent is used only once: it is cleared before combining, so it
                        // applies to the very next character only.
                        val pending = deadKeys.pendingDeadChar
                        if (pending != null) {
                            deadKeys.pendingDeadChar = null
                            val deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                            codePoint = deadChar
                            // getDeadChar returns 0 when the accent and the letter have no
                            // combined form. In that case the typed letter is committed alone and
                            // the accent is lost.
                            if (deadChar == 0) {
                                codePoint = null
                            }
                            if (codePoint == null) {
                                codePoint = unicodeChar
                            }
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    command = if (codePoint != null) {
                        // appendCodePoint also handles characters outside the Basic Multilingual
                        // Plane, writing two UTF-16 chars for them.
                        val text = StringBuilder().appendCodePoint(codePoint).toString()
                        CommitText(text, 1)
                    } else {
                        null
                    }
                } else {
                    command = null
                }
                val selectionState = handler.selectionState
                val editable = handler.editable
                if (command != null) {
                    // Typed text is applied only when the field is editable. A read-only field
                    // reports the key as not consumed.
                    if (editable) {
                        handler.applyCommands(ListFactory.of(command))
                        selectionState.cachedX = null
                        consumed = true
                    } else {
                        consumed = false
                    }
                } else if (KeyTypes.matches(KeyEvents.typeOf(keyEvent), 2)) {
                    // Keys that produce no character are mapped to an editing command. A mapping
                    // result of 0 means there is no command, and the key stays unconsumed.
                    val keyCommand = handler.keyMapping.map(keyEvent)
                    if (keyCommand != 0) {
                        // 1 for commands that change the text, 0 for the rest.
                        val changesText = when (keyCommand) {
                            in 1..17, in 26..43 -> 0
                            in 18..25, in 44..48 -> 1
                            else -> throw NullPointerException()
                        }
                        // Commands in the ranges marked 0 run even in read-only fields, while the
                        // others need the field to be editable. For example, command 5 always
                        // runs, but command 20 runs only when editable is true.
                        if (changesText == 0 || editable) {
                            // The flag starts true, and the runner may clear it to report that the
                            // command did not use the key.
                            val consumedRef = Ref.BooleanRef()
                            consumedRef.element = true
                            val runner = CommandRunner(keyCommand, handler, consumedRef)
                            val layoutResult: LayoutResult = handler.state.layoutResult()
                            val value = handler.value
                            val offsetMap = handler.offsetMap
                            // The edit works on the current value, its offset map, the layout
                            // result and the selection state. Its result is compared with that
                            // value afterwards.
                            val edit = SelectionEdit(value, offsetMap, layoutResult, selectionState)
                            val text = edit.text
                            runner.invoke(edit)
                            // onValueChange is called only when the command changed the selection
                            // or the text, so a command that leaves both untouched produces no
                            // callback.
                            if (!Ranges.same(edit.selection, value.selection) || text != value.text) {
                                val newValue = TextValue.copyWith(value, text, edit.selection, 4)
                                handler.onValueChange.invoke(newValue)
                            }
                            val undo: UndoTracker? = handler.undo
                            if (undo != null) {
                                // The undo snapshot flag is set after every executed command,
                                // whether or not it changed anything.
                                undo.forceNextSnapshot = true
                            }
                            consumed = consumedRef.element
                        }
                    }
                }
                return consumed
            }

            28 -> {
                val action = p1 as ChannelAction
                val viewModel = receiver as ChannelViewModel
                // Actions other than LOAD are ignored.
                if (action == ChannelAction.LOAD) {
                    // The compare-and-set loop replaces the whole state with a copy built from the
                    // initial state, and retries if another writer changed the value in between.
                    // The previous state is read but none of it is kept.
                    var uiState: MutableValue
                    var current: Any?
                    do {
                        uiState = viewModel.uiState
                        current = uiState.value
                        val previous = current as ChannelUiState
                    } while (!uiState.compareAndSet(
                            current,
                            ChannelUiState.copyWith(ChannelUiState.initial, null, true, false, null, null, null, 57)
                        )
                    )
                    val repository = viewModel.repository
                    val channelId = viewModel.channelId
                    val channelLoader = ChannelLoader(repository, channelId, null)
                    val channelFlow = FlowSource(channelLoader)
                    val startTime = viewModel.startTime
                    val endTime = viewModel.endTime
                    val programKey = viewModel.programKey
                    // Programs are built from three inputs: the channel loader, the program loader
                    // for the view model's start time, end time and program key, and the store's
                    // observations for the channel. A TripleCombiner merges them, and the result
                    // passes through distinct before ProgramsCollector receives it.
                    val programLoader = ProgramLoader(repository, channelId, startTime, endTime, programKey, null)
                    val programs = Flows.distinct(
                        Flows.combine(
                            channelFlow,
                            FlowSource(programLoader),
                            repository.store.observe(channelId),
                            TripleCombiner(4, 1, null)
                        )
                    )
                    val programsCollector = ProgramsCollector(viewModel, null)
                    // Each collection is launched in viewModelScope rather than in any scope of
                    // the caller.
                    Flows.launchIn(EachFlow(programs, programsCollector, 6), viewModel.viewModelScope)
                    val sourceKey = viewModel.sourceKey
                    val channelInfo = viewModel.channelInfo.observe(channelId, sourceKey)
                    val infoCollector = ChannelInfoCollector(viewModel, null)
                    Flows.launchIn(EachFlow(channelInfo, infoCollector, 6), viewModel.viewModelScope)
                    // Two selectors read from the same uiState holder, and they are combined with
                    // the view model's selection so that StateCombiner receives updates from all
                    // three.
                    val firstSelector = StateSelector(uiState, 13)
                    val firstFlow = FlowSource(firstSelector, 4)
                    val secondSelector = StateSelector(uiState, 14)
                    val secondFlow = FlowSource(secondSelector, 5)
                    val combiner = StateCombiner(viewModel, null)
                    Flows.launchIn(
                        Flows.combine(firstFlow, secondFlow, viewModel.selection, combiner),
                        viewModel.viewModelScope
                    )
                }
                return u
            }

            else -> {
                // Any other kind builds a new OkHttpClient from the engine's shared base client.
                // The options may be null, in which case only the engine's configure callback
                // changes the copied settings.
                val options = p1 as TimeoutOptions?
                val settings = (receiver as HttpEngine).settings
                val value = HttpEngine.baseClient.value as OkHttpClient
                // Start from a copy of the shared client's configuration.
                val builder = OkHttpClient.Builder()
                builder.a = value.a
                builder.b = value.b
                CollectionOps.addAll(builder.c, value.c)
                CollectionOps.addAll(builder.d, value.d)
                builder.e = value.e
                builder.f = value.f
                builder.g = value.g
                builder.h = value.h
                builder.i = value.i
                builder.j = value.j
                builder.k = value.k
                builder.l = value.l
                builder.m = value.m
                builder.n = value.n
                builder.o = value.o
                builder.p = value.p
                builder.q = value.q
                builder.r = value.r
                builder.s = value.s
                builder.t = value.t
                builder.u = value.u
                builder.v = value.v
                builder.w = value.w
                builder.x = value.x
                builder.y = value.y
                builder.z = value.z
                builder.A = value.A
                // The first copied field is overwritten with a new Dispatcher, so the new client
                // does not share the base client's dispatcher.
                builder.a = Dispatcher()
                (settings.configure as (OkHttpClient.Builder) -> Unit).invoke(builder)
                if (options != null) {
                    // Long.MAX_VALUE means no timeout, which the client expresses as 0.
                    val connectTimeout = options.connectTimeoutMillis
                    // For example, 5000 gives a 5000 ms connect timeout, and Long.MAX_VALUE gives
                    // 0.
                    if (connectTimeout != null) {
                        val longValue = connectTimeout.toLong()
                        builder.a(if (longValue == Long.MAX_VALUE) 0L else longValue, TimeUnit.MILLISECONDS)
                    }
                    val socketTimeout = options.socketTimeoutMillis
                    if (socketTimeout != null) {
                        val longValue = socketTimeout.toLong()
                        val timeout = if (longValue == Long.MAX_VALUE) 0L else longValue
                        val unit = TimeUnit.MILLISECONDS
                        builder.b(timeout, unit)
                        // The socket timeout is also passed through Util.b and stored on the
                        // builder, using the same rule that turns MAX_VALUE into 0.
                        builder.y = Util.b(if (longValue != Long.MAX_VALUE) longValue else 0L, unit)
                    }
                }
                // Every call returns a new client, and the base client is only read.
                return OkHttpClient(builder)
            }
        }
    }
}
