/*
 * Base player view model that exposes read-only state flows, keeps a title taken from repository
 * updates and reports access and play analytics. Construction starts two collections in
 * viewModelScope, so they stop when the view model is cleared. trackPlay fetches the asset off the
 * main thread, waits for one id value, then sends three play events.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHub
import app.analytics.AnalyticsSink
import app.analytics.LocalAnalyticsDataSourceHelper
import app.assets.repository.ContentRepository
import app.assets.repository.LatestValueTransform
import app.assets.repository.ResultMappingFlow
import app.config.ConfigProvider
import app.data.SubscriptionRepository
import app.data.PlaybackService
import app.data.SharedFlowMapping
import app.data.StreamUrlLoader
import app.events.PlayWithIdEvent
import app.metrics.IdAnalyticsEvent
import app.player.PlayerViewModel
import app.state.StateMappingFlow
import app.stream.AssetCallFlow
import app.tracking.PlayAnalyticsEvent
import app.watch.StartWatchDetails
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.subscription.PremiumContentType
import app1001.common.domain.model.subscription.isFree
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app1001.common.domain.model.AuthState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class SubscriptionViewModel<S>(
    contentRepository: ContentRepository,
    private val dataSource: PlaybackService,
    streamUrlLoader: StreamUrlLoader,
    private val subscriptionRepository: SubscriptionRepository,
    private val localAnalyticsDataSourceHelper: LocalAnalyticsDataSourceHelper,
    configProvider: ConfigProvider,

    ) : PlayerViewModel() {
    /**
     * The subclass holds the writable state; callers see only the read-only StateFlow views.
     */
    protected abstract val mutableState: MutableStateFlow<S>

    val state get() = mutableState.asStateFlow()

    val viewState: StateFlow<S> get() = mutableState

    val userState: StateFlow<AuthState> = subscriptionRepository.userState

    val subscriptionLevel: StateFlow<Int> = subscriptionRepository.subscriptionLevel

    protected val mutableActions = MutableStateFlow(ActionsViewState.EMPTY)

    val actions = mutableActions.asStateFlow()

    /**
     * Shared eagerly from construction, so value holds the provider's initial value until the flow
     * emits.
     */
    val stateIn = configProvider.flow.stateIn(viewModelScope,
        SharingStarted.Eagerly, configProvider.initialValue())

    /**
     * Empty until the mapped content updates first emit, and each later emission overwrites it.
     */
    var title = ""

    init {
        SharedFlowMapping(contentRepository.updates, 2)
            .onEach { title = it }
            .launchIn(viewModelScope)

        // Collected for the whole lifetime of the view model, and its emitted values are not used
        // here.
        AssetCallFlow(streamUrlLoader.assetCall(), this, 12)
            .launchIn(viewModelScope)
    }

    fun trackContentAccess(
        contentId: Int,
        contentType: PremiumContentType,
        content: MediaAsset,
    ) {
        // Branches are checked in order. A paid content type with a free id sends a subscribe
        // event. Any non-free id logs a first-start-watch event. A free type with a free id does
        // nothing.
        when {
            !contentType.isFree() && contentId.isFree() -> {
                (AnalyticsHub.instance() as AnalyticsSink).track(TrackingLambda(content, 0))
            }
            !contentId.isFree() -> {
                viewModelScope.launch {
                    localAnalyticsDataSourceHelper.logFirstStartWatchEvent(contentId,
                        contentType,
                        StartWatchDetails(content, 21))
                }
            }
        }
    }

    fun trackPlay(asset: MediaAsset, isLive: Boolean) {
        viewModelScope.launch {
            // On IO, fetchAsset finishes first. Then first() suspends until the mapped repository
            // state emits, and that value becomes contentId. An empty flow would make first()
            // throw.
            val contentId = withContext(Dispatchers.IO) {
                dataSource.playbackController.fetchAsset(asset, isLive)

                val repository = subscriptionRepository.repository
                ResultMappingFlow(
                    StateMappingFlow(repository.source.state, 5)
                        .transformLatest(LatestValueTransform(null, repository, 0)),
                    0,
                ).first()
            }

            (AnalyticsHub.instance() as AnalyticsSink).track(PlayAnalyticsEvent(isLive, asset, 2))
            (AnalyticsHub.instance() as AnalyticsSink).track(PlayWithIdEvent(isLive, asset, contentId))
            (AnalyticsHub.instance() as AnalyticsSink).track(IdAnalyticsEvent(contentId, 4))
        }
    }
}
