package app1001.common.domain.model

import app1001.common.domain.model.isp.ContentProviderMetadata

/**
 * Detail-screen button action. Leaves are those of the exhaustive `when` at
 * contentdetails/ProgramActionHandler.kt:29-48 (objects are matched without `is` there).
 * Callers build Play/PlayTrailer/Favorite/Share with three different sets of parameter names
 * (SUMMARY.md, "Action"); secondary constructors / companion invoke keep every present call
 * compiling, each mapped onto one stored shape.
 */
sealed class Action {
    data object Login : Action()
    data object Subscribe : Action()
    data object WatchForFree : Action()
    data object RestrictedContentPlay : Action()
    data object ComingSoon : Action()

    /** `action.asset as Program` at contentdetails/ProgramActionHandler.kt:31. */
    data class Play(
        val asset: MediaAsset?,
        val isResume: Boolean = false,
        val canDownload: Boolean = false,
    ) : Action() {
        /** app/moviedetail/MovieDetailViewModel.kt:159,241 */
        constructor(movie: Movie, isResume: Boolean, canDownload: Boolean) :
            this(asset = movie, isResume = isResume, canDownload = canDownload)

        /** app/showdetail/SeasonEpisodesCollector.kt:53 (isFree carries hasRequiredConsent, stored as canDownload); ShowLoadedHandler.kt:39 */
        constructor(episode: Episode?, showResumePlayBack: Boolean = false, isFree: Boolean = false) :
            this(asset = episode, isResume = showResumePlayBack, canDownload = isFree)
    }

    /** `is Action.Download` ProgramActionHandler.kt:33; cast at app/ui/wrappers/MultiCallbackLambda.kt:172. No field read */
    data class Download(val asset: MediaAsset? = null) : Action()

    /** `action.asset?.isFavorite()` at ProgramActionHandler.kt:37-38. */
    data class Favorite(
        val content: MediaAsset?,
        val isFavorite: Boolean,
    ) : Action() {
        val asset: MediaAsset? get() = content

        /** app/moviedetail/MovieDetailViewModel.kt:264-267 */
        constructor(movie: Movie, isAlreadyFavorite: Boolean) : this(content = movie, isFavorite = isAlreadyFavorite)
    }

    /**
     * Generic: `is Action.Share<*>` at ProgramActionHandler.kt:42 (so the raw cast
     * `as Action.Share` at MultiCallbackLambda.kt:177 does not compile).
     */
    data class Share<T : MediaAsset>(val content: T) : Action() {
        val asset: T get() = content

        companion object {
            /** app/moviedetail/MovieDetailViewModel.kt:270 — Share(movie = movie). */
            operator fun invoke(movie: Movie): Share<Movie> = Share(content = movie)
        }
    }

    /** Built positionally: app/showdetail/ShowLoadedHandler.kt:60; read as `.type` at ProgramActionHandler.kt:43. */
    data class ExternalContentPlay(val type: ContentProviderMetadata) : Action()

    /** app/showdetail/ShowLoadedHandler.kt:40 (null); SeasonEpisodesCollector.kt:59. */
    data class SeasonAndEpisode(val episode: Episode?) : Action()

    data class PlayTrailer(
        val content: MediaAsset?,
        val showText: Boolean = false,
    ) : Action() {
        /** show/detail/PlayTrailerAction.kt:16 — isPlaying stored as showText */
        constructor(content: Show, isPlaying: Boolean) : this(content = content as MediaAsset?, showText = isPlaying)

        /** app/moviedetail/MovieDetailViewModel.kt:254-257 — showTrailer stored as showText */
        constructor(movie: Movie, showTrailer: Boolean) : this(content = movie as MediaAsset?, showText = showTrailer)
    }
}
