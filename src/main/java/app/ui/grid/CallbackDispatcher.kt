/*
 * Routes one function-typed callback to one of many handlers, chosen by an integer id fixed at
 * construction, so a single class can stand in for many different lambdas. Each call casts its
 * argument and the stored receiver to the types that id expects, then forwards to view models,
 * navigators, playback and player controllers, or session replay objects. The guide, search and
 * subscription branches update the receiver's mutable state flow directly and may launch
 * coroutines in its viewModelScope. Most branches return Unit; only the replay serialization
 * branches and the two numeric branches return a value.
 */
package app.ui.grid

import actions.ActionHandler
import actions.UserAction
import analytics.analyticsTracker
import android.os.Build
import android.view.SurfaceView
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Container
import com.amplitude.android.sessionreplay.SessionReplay
import com.amplitude.sessionreplay.transform.rrweb.RREvent
import datetime.toEpochMillis
import events.TrackingCallback
import guide.GuideEvent
import guide.GuideViewModel
import guide.JumpToDate
import app.channel.SelectChannel
import guide.SelectDate
import home.HomeNavigator
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.zip.Deflater
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lists.ListLayout
import lists.ListSource
import app.event.AppViewModel
import app.event.UiEvent
import org.json.JSONObject
import player.PlaybackState
import player.SourceChange
import player.ViewEvent
import playback.PlaybackController
import playback.PlaybackEvent
import playerview.PlayerViewCallback
import playerview.PlayerViewController
import app.replay.Z_2
import app.replay.l0_2
import routes.AssetListRoute
import sb.F
import search.ApplyFilters
import search.ClearSearch
import search.DismissFilters
import search.FilterOptionClicked
import search.FilterSection
import search.FilterTitle
import search.QueryChanged
import search.SearchEvent
import search.SearchViewModel
import search.TrackSearchResult
import app.collect.SourceController
import subscription.ConfirmPurchase
import subscription.ConfirmPurchaseTracking
import subscription.RestorePurchases
import subscription.SubscriptionEvent
import subscription.SubscriptionViewModel
import views.ViewRunnable
import z.d0_2

/**
 * The id and receiver are paired by whoever builds the instance; a mismatched pair fails with
 * ClassCastException only at the first invoke, not at construction.
 */
class CallbackDispatcher(
    private val dispatchId: Int,
    private val receiver: Any?,
) : (Any?) -> Any? {
    /**
     * Binds id 1, the branch that expects a Z_2 receiver.
     */
    constructor(receiver: Z_2) : this(1, receiver)

    /**
     * Argument and receiver are cast without checks in each branch, so an event of the wrong type
     * throws ClassCastException; any id above 28 or below 0 reaches the final else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (dispatchId) {
            0 -> {
                val event = p1 as GuideEvent
                val receiver = this.receiver as GuideViewModel
                when (event) {
                    is SelectChannel -> {
                        receiver.selectChannel(event.index)
                    }

                    is SelectDate -> {
                        // Picking a date selects it and scrolls the visible date to it in one
                        // update.
                        receiver.mutableState.update { it.copy(selectedDate = event.date, visibleDate = event.date) }
                    }

                    is JumpToDate -> {
                        val date = event.date
                        // The visible date moves before the program lookup, so the view follows
                        // the jump even when no program matches.
                        receiver.mutableState.update { it.copy(visibleDate = date) }

                        val startOfDay = date.atStartOfDay()
                        // The lookup key is midnight of the chosen date, in epoch milliseconds.
                        val targetMillis = startOfDay.toEpochMillis()

                        // Takes the first program whose half-open range [startTime, endTime)
                        // contains midnight: for a 23:00–00:00 program followed by a 00:00–06:00
                        // one, the second wins with index 1. With no match, indexOfFirst yields
                        // -1, and that value is stored as the selected program index.
                        receiver.mutableState.update { state ->
                            val index = state.programs.indexOfFirst { program ->
                                targetMillis >= program.startTime && targetMillis < program.endTime
                            }
                            state.copy(selectedDate = date, selectedProgramIndex = index)
                        }
                    }
                }
            }

            1 -> {
                val event = p1 as RREvent
                val receiver = this.receiver as Z_2
                // The receiver call's result is discarded; this branch still returns Unit.
                receiver.a.invoke(event.F())
            }

            2 -> {
                val event = p1 as RREvent
                val receiver = this.receiver as l0_2
                // The event becomes JSON text and is parsed again so a version key can be added
                // before compression.
                val json = receiver.a.toJson(event)
                val jsonObject = JSONObject(json)
                jsonObject.put("v", "v1")
                val versionedJson = jsonObject.toString()
                val byteArray = versionedJson.toByteArray(Charset.forName("UTF-8"))
                // Deflate the versioned JSON and send it as a Latin-1 JSON string
                val bufferSize = byteArray.size * 4
                // The output buffer is four times the input length, so a 1,000-byte payload gets a
                // 4,000-byte buffer; only the outSize bytes written are kept.
                val buffer = ByteArray(bufferSize)
                val deflater = Deflater()
                deflater.setInput(byteArray)
                // finish() marks the end of input, so the single deflate call emits the complete
                // stream instead of waiting for more data.
                deflater.finish()
                val outSize: Int = deflater.deflate(buffer)
                deflater.end()
                val result = buffer.copyOfRange(0, outSize)
                // ISO-8859-1 maps every byte 0–255 to exactly one character, so the compressed
                // bytes pass into a String without loss.
                val jsonZipped = String(result, StandardCharsets.ISO_8859_1)
                // JSON-encoding the string quotes and escapes it, and this encoded text is
                // returned instead of Unit.
                return receiver.a.toJson(jsonZipped)
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val events = p1 as List<RREvent>
                val receiver = this.receiver as SessionReplay
                // Hands a batch of events to the receiver for queueing.
                receiver.storeEventsForSessionInBackgroundQueue(events)
            }

            4 -> {
                val event = p1 as RREvent
                val receiver = this.receiver as SessionReplay
                return receiver.eventToJson(event)
            }

            5 -> {
                val event = p1 as SearchEvent
                val receiver = this.receiver as SearchViewModel
                when (event) {
                    is FilterOptionClicked -> receiver.viewModelScope.launch {
                        receiver.selectOption(event.option)
                    }

                    DismissFilters -> receiver.mutableState.update {
                        it.copy(showFilterDialog = false, showSortDialog = false)
                    }

                    is ApplyFilters -> {
                        val currentState = receiver.uiState.value

                        // A section contributes its selected index only when it has a selection,
                        // and -1 marks none and is never forwarded. With findMovie at index 2 and
                        // the other two sections unselected, only selectFilter(2) is called.
                        val finalFindMovie = if (currentState.findMovie.hasSelection) currentState.findMovie.selectedIndex else -1
                        val finalFindInDeluxe = if (currentState.findInDeluxe.hasSelection) currentState.findInDeluxe.selectedIndex else -1
                        val finalFindInternational = if (currentState.findInternational.hasSelection) currentState.findInternational.selectedIndex else -1

                        if (finalFindMovie != -1) receiver.selectFilter(finalFindMovie)
                        if (finalFindInDeluxe != -1) receiver.selectFilter(finalFindInDeluxe)
                        if (finalFindInternational != -1) receiver.selectFilter(finalFindInternational)
                    }

                    is QueryChanged -> {
                        val query = event.query

                        // Only the text is compared, so cursor or selection changes inside
                        // TextFieldValue neither reset the filters nor fire tracking.
                        if (receiver.uiState.value.sourceFilter.text != query.text) {
                            receiver.mutableState.update {
                                // A new query resets the four filter sections to enabled, titled,
                                // empty sections, then stores the query and whether it is invalid.
                                it.copy(
                                    findCategory = FilterSection(title = FilterTitle(2131952683), isEnabled = true),
                                    findMovie = FilterSection(title = FilterTitle(2131952319), isEnabled = true),
                                    findInDeluxe = FilterSection(title = FilterTitle(2131952660), isEnabled = true),
                                    findInternational = FilterSection(title = FilterTitle(2131952576), isEnabled = true),
                                    sourceFilter = query,
                                    isQueryInvalid = !receiver.isValidQuery(query.text)
                                )
                            }

                            // Tracking fires only for valid queries; isValidQuery is evaluated
                            // again here rather than reading the flag just stored.
                            if (receiver.isValidQuery(query.text)) {
                                analyticsTracker().track(TrackingCallback(18, query, receiver))
                            }
                        } else {
                            receiver.mutableState.update { it.copy(sourceFilter = query) }
                        }
                    }

                    is TrackSearchResult -> analyticsTracker().track(TrackingCallback(17, receiver, event))
                    // Clearing empties the query, flags it invalid, resets every filter section to
                    // its defaults and closes both dialogs.
                    ClearSearch -> receiver.mutableState.update {
                        it.copy(
                            findCategory = FilterSection(),
                            findMovie = FilterSection(),
                            findInDeluxe = FilterSection(),
                            findInternational = FilterSection(),
                            sourceFilter = TextFieldValue(""),
                            isQueryInvalid = true,
                            showFilterDialog = false,
                            showSortDialog = false
                        )
                    }
                }
            }

            6 -> {
                val event = p1 as UserAction
                val receiver = this.receiver as ActionHandler
                receiver.handle(event)
            }

            7 -> {
                val event = p1 as UiEvent
                val receiver = this.receiver as AppViewModel
                receiver.onEvent(event)
            }

            8 -> {
                // Ids 8 and 9 behave the same: any Number subtype is converted to Float and the
                // receiver's result is returned.
                val idx = (p1 as Number).toFloat()
                val receiver = this.receiver as d0_2
                return receiver.a(idx)
            }

            9 -> {
                val offset = (p1 as Number).toFloat()
                val receiver = this.receiver as d0_2
                return receiver.a(offset)
            }

            10 -> {
                // Ids 10 and 11 both forward the playback event to the same controller method.
                val event = p1 as PlaybackEvent
                val receiver = this.receiver as PlaybackController
                receiver.onPlaybackEvent(event)
            }

            11 -> {
                val event = p1 as PlaybackEvent
                val receiver = this.receiver as PlaybackController
                receiver.onPlaybackEvent(event)
            }

            12 -> {
                val event = p1 as SubscriptionEvent
                val receiver = this.receiver as SubscriptionViewModel
                when (event) {
                    ConfirmPurchase -> {
                        // The confirmation is tracked before the pending purchase is checked, so
                        // it is recorded even when there is nothing to confirm.
                        analyticsTracker().track(ConfirmPurchaseTracking)
                        val currentState = receiver.mutableState.value
                        // Without a pending purchase nothing more happens. Otherwise the
                        // in-progress flag is set synchronously, before the coroutine starts, so
                        // the state shows progress at once.
                        currentState.purchase?.let { purchase ->
                            receiver.mutableState.update { it.copy(isPurchaseInProgress = true) }
                            receiver.viewModelScope.launch { receiver.confirmPurchase(purchase) }
                        }
                    }

                    // Restoring runs in a coroutine and changes no state in this branch.
                    RestorePurchases -> receiver.viewModelScope.launch { receiver.restorePurchases() }
                }
            }

            13 -> {
                val asset = p1 as Asset
                val receiver = this.receiver as HomeNavigator
                // Ids 13 and 15 through 23 all open the given asset in exactly this way.
                receiver.openAsset(asset)
            }

            14 -> {
                val container = p1 as Container
                val receiver = this.receiver as HomeNavigator
                when (container.template.itemType) {
                    // Continue-watching lists keep the container title but use a fixed query
                    // string instead of the container's query.
                    Container.ItemType.ContinueWatching -> receiver.openList(
                        AssetListRoute.create(container.title, "Continue Watching", ListSource.CONTINUE_WATCHING, ListLayout.CONTINUE_WATCHING, container.isLiveContent),
                        trackAccess = true
                    )
                    Container.ItemType.MovieRecommendations, Container.ItemType.ShowRecommendations -> {
                        // Recommendation lists take their title from a string resource instead of
                        // the container title.
                        val title = receiver.context.getString(2131952317)
                        receiver.openList(
                            AssetListRoute.create(title, container.query, ListSource.RECOMMENDATIONS, ListLayout.RECOMMENDATIONS, container.isLiveContent),
                            trackAccess = true
                        )
                    }
                    else -> {
                        // Every other type becomes a category list: Portrait, Wide and Category
                        // map to their own layouts, and anything else falls back to WIDE.
                        val sourceOfSearch = when (container.template.itemType) {
                            is Container.ItemType.Portrait -> ListLayout.PORTRAIT
                            is Container.ItemType.Wide -> ListLayout.WIDE
                            is Container.ItemType.Category -> ListLayout.CATEGORY
                            else -> ListLayout.WIDE
                        }
                        receiver.openList(
                            AssetListRoute.create(container.title, container.query, ListSource.CATEGORY, sourceOfSearch, container.isLiveContent),
                            trackAccess = true
                        )
                    }
                }
            }

            15 -> {
                val asset = p1 as Asset
                val receiver = this.receiver as HomeNavigator
                receiver.openAsset(asset)
            }

            16 -> {
                val asset = p1 as Asset
                val receiver = this.receiver as HomeNavigator
                receiver.openAsset(asset)
            }

            17 -> {
                val asset = p1 as Asset
                val receiver = this.receiver as HomeNavigator
                receiver.openAsset(asset)
            }

            18 -> {
                val asset = p1 as Asset
                val receiver = this.receiver as HomeNavigator
                receiver.openAsset(asset)
            }

            19 -> {
                val asset = p1 as Asset
                val receiver = this.receiver as HomeNavigator
                receiver.openAsset(asset)
            }

            20 -> {
                val asset = p1 as Asset
                val receiver = this.receiver as HomeNavigator
                receiver.openAsset(asset)
            }

            21 -> {
                val asset = p1 as Asset
                val receiver = this.receiver as HomeNavigator
                receiver.openAsset(asset)
            }

            22 -> {
                val asset = p1 as Asset
                val receiver = this.receiver as HomeNavigator
                receiver.openAsset(asset)
            }

            23 -> {
                val asset = p1 as Asset
                val receiver = this.receiver as HomeNavigator
                receiver.openAsset(asset)
            }

            24 -> {
                val state = p1 as PlaybackState
                val receiver = this.receiver as PlayerViewController
                // Ids 24 and 28 both pass the playback state through unchanged.
                receiver.onPlaybackState(state)
            }

            25 -> {
                val change = p1 as SourceChange
                val receiver = this.receiver as PlayerViewController
                // The controller is reset before loading, and the new source must be a
                // SourceController or the cast throws ClassCastException.
                receiver.reset()
                receiver.load((change.source as SourceController).items)
            }

            26 -> {
                val event = p1 as ViewEvent
                val receiver = this.receiver as PlayerViewController
                receiver.onViewEvent(event)
            }

            27 -> {
                val view = p1 as SurfaceView
                val receiver = this.receiver as PlayerViewController
                // Work happens only on API level 34 and only while a surface listener is set;
                // otherwise the surface view is ignored.
                if (Build.VERSION.SDK_INT == 34) {
                    receiver.surfaceListener?.let { listener ->
                        val mainLooperHandler = receiver.mainHandler
                        val callback = PlayerViewCallback(receiver, 0)
                        // The work is posted to the controller's main handler, so it runs later on
                        // that handler's thread rather than inside this call.
                        mainLooperHandler.post(ViewRunnable(view, 7, callback, listener))
                    }
                }
            }

            28 -> {
                val state = p1 as PlaybackState
                val receiver = this.receiver as PlayerViewController
                receiver.onPlaybackState(state)
            }

            else -> {
                // Every id not matched above, including values outside 0..28, repeats the
                // source-change handling of id 25.
                val change = p1 as SourceChange
                val receiver = this.receiver as PlayerViewController
                receiver.reset()
                receiver.load((change.source as SourceController).items)
            }
        }
        return Unit
    }
}
