/*
 * Holds everything the player screen shows as one immutable snapshot, with defaults that describe
 * the state before any media, tracks or ads have loaded. As a data class it is changed only by
 * copying it with some fields replaced, and snapshots holding the same values compare equal.
 * Subtitle, quality and audio tracks each come in two parallel lists, one of them prefixed
 * bitmovin, and each list is kept separately from the others.
 */
package app.player3

import app.cast.MetadataConverter
import app.localization.Localization
import app.player4.LoadState
import app.theme.PlayerTheme
import app1001.common.domain.model.Media
import app1001.common.domain.model.StreamDetails
import setup.BrightcoveSession
import com.google.android.exoplayer2.Format
import usecases.ContentRatingInfo

/**
 * The selected subtitle and quality indexes default to -1, which is never a valid list index. The
 * selected audio index defaults to 0, which points at a real entry only once audioTracks is
 * non-empty. The durationDisplay and progressDisplay text is stored apart from the numeric
 * duration and progress, and nothing here keeps them in step, so any update must change both.
 */
data class PlayerViewState(
    val theme: PlayerTheme = PlayerTheme(17),
    val introStartTimeSec: Int = 0,
    val introEndTimeSec: Int = 0,
    val creditStartTimeSec: Int = 0,
    val isError: Boolean = false,
    val isTrailer: Boolean = false,
    val localeCode: String = "",
    val startWatchingTime: Long = -1L,
    val bitmovinStartWatchingTime: Int = -1,
    val selectedSubtitleTrackIndex: Int = -1,
    val subtitleTracks: List<SubtitleTrack> = listOf(),
    val bitmovinSubtitleTracks: List<SubtitleTrack> = listOf(),
    val subtitleText: String? = null,
    val selectedVideoQualityIndex: Int = -1,
    val qualityTracks: List<QualityTrack> = listOf(),
    val bitmovinQualityTracks: List<QualityTrack> = listOf(),
    val selectedAudioTrackIndex: Int = 0,
    val audioTracks: List<AudioTrack> = listOf(),
    val bitmovinAudioTracks: List<AudioTrack> = listOf(),
    val audioTracksKeys: List<Int> = listOf(),
    val mediaControlVisibility: Boolean = true,
    val localization: Localization = Localization.DEFAULT,
    val skipIntroButtonVisibility: Boolean = false,
    val nextEpisodeCounterVisibility: Boolean = false,
    val timeRemainingForNextEpisodeSec: Int = 0,
    val isAutoPlayNext: Boolean = true,
    val isLiveContent: Boolean = false,
    val isWideContent: Boolean = false,
    val isRoyaContent: Boolean = false,
    val isStarzplayContent: Boolean = false,
    val showAdsControls: Boolean = false,
    @JvmField val adPlaying: Boolean = false,
    @JvmField val adMute: Boolean = false,
    val adDuration: Double = 0.0,
    val currentAdPosition: Int = 0,
    val totalAds: Int = 0,
    val adProgress: Int = 0,
    val kid: String = "",
    val starzplayToken: String = "",
    val authorizationToken: String = "",
    val baseBram: Map<String, String>? = mapOf("" to ""),
    val showTitle: String = "",
    val adTagUrl: String = "",
    val showTrackSelectorDialog: Boolean = false,
    val showAdCloseButton: Boolean = false,
    val castCustomData: MetadataConverter? = null,
    val media: Media? = null,
    val currentLanguage: String = "",
    val videoState: LoadState = LoadState.Initial,
    val networkAvailable: Boolean = true,
    val showVideoErrorDialog: Boolean = false,
    val myIPAddress: String = "",
    val ispName: String = "",
    val mpegStreamDetails: StreamDetails? = null,
    val isLoggedIn: Boolean = false,
    @JvmField val videoPlaying: Boolean = false,
    val durationDisplay: String = "",
    val progressDisplay: String = "",
    val duration: Double = 0.0,
    val progress: Double = 0.0,
    val userCountry: String = "",
    val ratingPromptThreshold: Float = 0.20f,
    val userId: String? = null,
    val isOffline: Boolean = false,
    val isMediaMissing: Boolean = false,
    val bcToken: String = "",
    val lastLoadedAt: Int = 0,
    val contentRating: Int? = null,
    val title: String = "",
    val isSettingsShown: Boolean = false,
    val message: String? = null,
    val isPromptShown: Boolean = false,
    val brightcoveSession: BrightcoveSession? = null,
    val castParameter: String = "",
    // The fields that the Brightcove player screen (PlayerViewModel, BrightcoveEventListener,
    // PlayerActivity) reads and writes.
    val userPlan: String = "",
    val startTime: Long = 0L,
    val isControlsVisible: Boolean = true,
    val isFullScreen: Boolean = false,
    val isSettingsVisible: Boolean = false,
    val isCasting: Boolean = false,
    val videoQualities: List<Pair<String, Format>> = listOf(),
    val selectedQualityIndex: Int = -1,
    val subtitles: List<String> = listOf(),
    val selectedSubtitleIndex: Int = -1,
    val selectedAudioIndex: Int = 0,
    val upNext: Media? = null,
    val skipIntroStart: Int = Int.MIN_VALUE,
    val skipIntroEnd: Int = Int.MIN_VALUE,
    val skipNextStart: Int = Int.MIN_VALUE,
    val isPlayingAd: Boolean = false,
    val isShowAdControllerOverlay: Boolean = false,
    val adPosition: Int = 0,
    val adPosTotal: Int = 0,
    val isLive: Boolean = false,
    val isLiveSab: Boolean = false,
    val startedAt: Int = 0,
    val endAt: Int = 0,
    val showCreditsTimer: Boolean = false,
    val showSkipCreditsButton: Boolean = false,
    val creditsTimeLeft: Int = 0,
    val isBufferToLong: Boolean = false,
    val subtitlesList: List<String> = listOf(),
    val allSubtitlesList: List<Any?> = listOf(),
    val currentSelectedSubtitleItem: Int = 0,
    val subtitleLanguages: List<String> = listOf(),
    val mTimer: Int = 0,
    val isDrmProtected: Boolean = false,
    val drmToken: String = "",
    val drmKeyId: String = "",
    val language: String = "en",
    val playbackStartTime: Long = System.currentTimeMillis(),
    val contentRatingInfo: ContentRatingInfo? = null,
    val screenName: String = "player",
    val position: Long = 0L,
    val bufferedDuration: Long = 0L,
    val isPlaying: Boolean = false,
    val isGeoBlocked: Boolean = false,
    val isLicenseError: Boolean = false,
    // The layout stays as it is whatever the full-screen flag says (DelayedStateUpdate).
    val isLayoutLocked: Boolean = false,
    /** The validated stream address and the DRM token's answer of a stream load (StreamLoader). */
    val ccUrl: String = "",
    val streamUrl: String = "",
)
