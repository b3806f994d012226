package app1001.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Something the player can play: an asset plus playlist navigation.
 * Replaces the present stub `abstract class Media` (app1001/common/domain/model/Media.kt).
 * Must be Parcelable in the app: read with savedStateHandle.get<Media>("KEY_ARG_MEDIA")
 * (app/player3/PlayerViewModel.kt:197, app/player3/BitmovinViewModel.kt:205).
 * Java sees the top-level functions of this file as MediaKt (app/event/StateFlowCollector.java:89).
 */
sealed class Media : Parcelable {
    abstract val asset: MediaAsset
    open fun hasNext(): Boolean = false
    open fun next(): Media? = null
    /**
     * Whether the Bitmovin player plays it (app/collect/EventCollector.kt:612, no import, so a
     * member): a Roya title, whose stream is the partner's channel rather than a catalog video.
     */
    open fun isBitmovinMedia(): Boolean = asset.premiumContentType.isRoya()
}

/** Never named in the repo; needed as the result of Movie.createMedia(). */
@Parcelize
data class MovieMedia(override val asset: Movie) : Media()

/** Never named in the repo; needed as the result of Program.createMedia(). */
@Parcelize
data class ProgramMedia(override val asset: Program) : Media()

/**
 * `is EpisodeMedia` at mobile/feature/player/brightcove/PlayerActivity.kt:432.
 * playlist drives hasNext()/next() (built by createMedia(assets, episode), AdTagCollector.kt:373).
 */
@Parcelize
data class EpisodeMedia(
    val show: Show?,
    override val asset: Episode,
    val playlist: List<MediaAsset> = emptyList(),
) : Media() {
    private fun nextEpisode(): Episode? {
        val index = playlist.indexOfFirst { it.id == asset.id }
        return if (index < 0) null else playlist.drop(index + 1).firstOrNull { it is Episode } as Episode?
    }
    override fun hasNext(): Boolean = nextEpisode() != null
    override fun next(): Media? = nextEpisode()?.let { copy(asset = it) }
}

/** Only `is` checks: app/player3/PlayerViewModel.kt:468, BitmovinViewModel.kt:273, PlayerActivity.kt:303. */
@Parcelize
data class TrailerMedia(override val asset: MediaAsset) : Media()

/** Only `is` check: app/collect/EventCollector.kt:585 (not cast). */
@Parcelize
data class DownloadMedia(override val asset: MediaAsset) : Media()

// ---- createMedia: callers use both the plain and the extension form, so both exist.
// ---- The extension forms carry a @JvmName to avoid a JVM signature clash.

/** app/event/StateFlowCollector.java:89 (MediaKt.createMedia(movie)). */
fun createMedia(movie: Movie): Media = MovieMedia(movie)

/** app/main/navigation/MainNavigator.kt:249 */
@JvmName("createMediaOfMovie")
fun Movie.createMedia(): Media = createMedia(movie = this)

/** app/ui/MultiLambda.kt:332 */
fun createMedia(show: Show?, episode: Episode): Media = EpisodeMedia(show, episode)

/** app/main/navigation/MainNavigator.kt:254 ((null as Show?).createMedia(asset)) */
@JvmName("createMediaOfShow")
fun Show?.createMedia(episode: Episode): Media = createMedia(show = this, episode = episode)

/** app/mapping/SwitchLambda.kt:253 */
fun createMedia(program: Program): Media = ProgramMedia(program)

/** contentdetails/ProgramActionHandler.kt:31 */
@JvmName("createMediaOfProgram")
fun Program.createMedia(): Media = createMedia(program = this)

/** app/playback/ads/AdTagCollector.kt:373,474 — assets is the episode list the episode belongs to. */
fun createMedia(assets: List<MediaAsset>, episode: Episode): Media =
    EpisodeMedia(show = null, asset = episode, playlist = assets)
