/*
 * After waiting, moves on to the next media when auto-play-next is on. It stores the successor of
 * the current media as nextMedia in the UI state, then asks the view model to load the current
 * media. When auto-play-next is off, nothing happens beyond the wait. The flag is read after the
 * delay, so a change made during the wait decides the outcome.
 */
package app.player3

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * delayTime is in milliseconds; a zero or negative value returns at once. If the calling coroutine
 * is cancelled during the wait, the update and the load are both skipped.
 */
suspend fun VideoPlayerViewModel.clearMedia(delayTime: Long) {
    delay(delayTime)
    // The flag is read once from the getState() snapshot, while the update below re-reads the
    // latest state inside its own lambda.
    val isAuto = getState().value.isAutoPlayNext
    if (isAuto) {
        _uiState.update {
            // media itself stays in place and only nextMedia is set, to media?.next(), which is
            // null when there is no current media.
            it.copy(
                media = it.media,
                nextMedia = it.media?.next(),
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
                subscriptionPlan = it.subscriptionPlan,
            )
        }
        // Runs after the state update, so any state read made by loadCurrentMedia already includes
        // the new nextMedia.
        loadCurrentMedia()
    }
}
