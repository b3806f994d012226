/*
 * Fetches the active subscription through the repository and, on success, writes the first
 * subscription's payment-method ISP name into the player UI state as the subscription plan. The
 * repository result is returned as is, so the caller still sees a failure. On failure the UI state
 * is left untouched.
 */
package app.player3

import app1001.common.domain.model.subscription.ActiveSubscriptionResponse
import app1001.common.domain.model.subscription.Subscription
import kotlinx.coroutines.flow.update

/**
 * onSuccess only adds a side effect and returns the same Result, so callers can chain on exactly
 * what fetchActiveSubscription produced.
 */
suspend fun VideoPlayerViewModel.loadSubscription(): Result<ActiveSubscriptionResponse> =
    pageRepository.fetchActiveSubscription().onSuccess { subscriptionResponse ->
        val subscription = subscriptionResponse.subscriptions.firstOrNull() ?: Subscription()
        // A missing payment method and a null ispName both end up as an empty string, e.g. no
        // payment method gives subscriptionPlan = "".
        val ispName = subscription.paymentMethod?.ispName.orEmpty()

        // update re-runs the lambda if another writer changes the state at the same moment, so the
        // copy is always built from the latest value.
        _uiState.update {
            // Every listed field is given its current value and only subscriptionPlan changes; any
            // field left out of this list would keep its current value through copy's defaults
            // anyway.
            it.copy(
                media = it.media,
                baseUrl = it.baseUrl,
                isFavorite = it.isFavorite,
                playlistItems = it.playlistItems,
                channelOptions = it.channelOptions,
                channelSelection = it.channelSelection,
                userLogon = it.userLogon,
                appTheme = it.appTheme,
                appThemeColor = it.appThemeColor,
                positionInPlaylist = it.positionInPlaylist,
                isVipPaymentIntent = it.isVipPaymentIntent,
                logs = it.logs,
                isFreeApp = it.isFreeApp,
                isAutoPlay = it.isAutoPlay,
                autoplayInfo = it.autoplayInfo,
                fromNotification = it.fromNotification,
                showAds = it.showAds,
                isAutoPlayNext = it.isAutoPlayNext,
                showLockScreen = it.showLockScreen,
                showFirewall = it.showFirewall,
                isSaved = it.isSaved,
                isDisliked = it.isDisliked,
                like = it.like,
                dislike = it.dislike,
                resume = it.resume,
                continueWatching = it.continueWatching,
                mobileAuthenticationError = it.mobileAuthenticationError,
                networkAvailable = it.networkAvailable,
                isAboutVisible = it.isAboutVisible,
                isAboutScrimVisible = it.isAboutScrimVisible,
                playbackRate = it.playbackRate,
                selectedQualityIndex = it.selectedQualityIndex,
                selectedResumeIndex = it.selectedResumeIndex,
                isDebugInfoVisible = it.isDebugInfoVisible,
                jumpBackInteractionEnabled = it.jumpBackInteractionEnabled,
                jumpBackLabelVisible = it.jumpBackLabelVisible,
                jumpForwardInteractionEnabled = it.jumpForwardInteractionEnabled,
                jumpForwardLabelVisible = it.jumpForwardLabelVisible,
                checkFirewall = it.checkFirewall,
                checkPlaylistAsianStream = it.checkPlaylistAsianStream,
                isAutoplay = it.isAutoplay,
                isPlaylistPaginationActive = it.isPlaylistPaginationActive,
                isPlaylistLoading = it.isPlaylistLoading,
                playlistPaginationEndIndex = it.playlistPaginationEndIndex,
                isPlaylistMode = it.isPlaylistMode,
                playlistMediaItems = it.playlistMediaItems,
                prefetchStreamData = it.prefetchStreamData,
                isPrefetchScheduled = it.isPrefetchScheduled,
                prefetchDurationMs = it.prefetchDurationMs,
                seekValue = it.seekValue,
                subscriptionPlan = ispName,
            )
        }
    }
