/*
 * Provides the selection steps applied to the combined flows. The owner is typed Any and is cast
 * in each method, so each method needs an owner of the matching type or the cast throws.
 */
package app.playback.ads

import app.matching.matches
import app.media.MediaVariant
import app.settings.AudioHolder
import app.sync.SourceSyncerHolder
import app1001.common.domain.model.ApplicationPreferences
import app1001.common.domain.model.cms.LocaleData
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.coroutines.flow.update

// Selection steps used when combining subtitle, variant and locale flows.
internal class SubtitleSelector(private val owner: Any) {
    /**
     * Finds the first option key that matches the current player and pairs the track with that
     * key's value; with no match, the lookup uses a null key.
     */
    suspend fun selectNearest(track: SubtitleTrack, tracks: Map<*, *>): Any? {
        val holder = owner as SubtitleSourceSyncer
        val currentPlayer = holder.store.currentState().player.flow.value
        val key = holder.store.currentState().options.flow.value.keys.firstOrNull { it.matches(currentPlayer) }
        return track to tracks[key]
    }

    /**
     * Example: with codes en and de and a preferred code of de, de is picked; a preferred code of
     * fr picks en; an empty list picks the fallback.
     */
    suspend fun selectAudioLocale(locales: List<LocaleData>, preferences: ApplicationPreferences) {
        // Falls back to the first locale, then to an empty one.
        val preferred = locales.firstOrNull { it.code == preferences.localeCode }
            ?: locales.firstOrNull()
            ?: LocaleData("", "")
        val holder = owner as AudioHolder
        // update retries the transform if the flow changes meanwhile, so fields that this copy
        // leaves alone keep their current values.
        holder.flow.update {
            it.copy(
                locale = preferred,
                locales = locales,
                downloadOnlyOnWifi = preferences.downloadOnlyOnWifi,
            )
        }
    }

    /**
     * Uses the same key search as selectNearest but matches against the video variant, and returns
     * only the value.
     */
    suspend fun selectByVideo(video: MediaVariant, tracks: Map<*, *>): Any? {
        val key = (owner as SourceSyncerHolder).store.currentState().options.flow.value.keys.firstOrNull { it.matches(video) }
        return tracks[key]
    }

}
