/*
 * Turns Video records into catalog assets (Episode, Movie, Season, Show or Trailer) by reading
 * string entries from customFields. Each small helper reads one key and supplies an empty default,
 * and the to* builders call those helpers and feed the values positionally into each asset
 * constructor. mapAndFilterFamilySafe picks a builder from the "1001assettypeinternal" value, then
 * drops assets that are not family safe when the repository reports family-safe mode. Image URLs
 * come from config, and stream details are parsed with the shared Gson instance.
 */
package app.catalog

import app.data.StreamUrlLoader
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Genre
import app1001.common.domain.model.Image
import app1001.common.domain.model.LiveStatus
import app1001.common.domain.model.Movie
import app1001.common.domain.model.ParentalRating
import app1001.common.domain.model.Season
import app1001.common.domain.model.Show
import app1001.common.domain.model.ShowSubType
import app1001.common.domain.model.StreamDetails
import app1001.common.domain.model.Trailer
import app1001.common.domain.model.subscription.PremiumContentType
import com.google.gson.Gson
import config.ConfigLoader as ConfigProvider
import media.Video
import java.io.Serializable
import java.util.Locale

class VideoMapper(@JvmField val config: ConfigProvider, @JvmField val repository: StreamUrlLoader) {

    fun getActors(video: Video): List<String> {
        // The value is split on commas without trimming, so "a, b" yields "a" and " b", and an
        // empty string yields a list holding one empty string. Every key is cast with as String?,
        // so a non-null value of another type throws here and in the helpers below.
        val actors = video.customFields["1001actors"] as String?
        return if (actors == null) emptyList() else actors.split(",")
    }

    fun getOrigin(video: Video): String {
        val origin = video.customFields["1001origin"] as String?
        return if (origin == null) "" else origin
    }

    fun getDirectors(video: Video): List<String> {
        val directors = video.customFields["1001directors"] as String?
        return if (directors == null) emptyList() else directors.split(",")
    }

    fun getExternalId(video: Video): String {
        val externalId = video.customFields["external_id"] as String?
        return if (externalId == null) "" else externalId
    }

    fun getGenres(video: Video): List<Genre> {
        // A missing key returns an empty list at once. Otherwise each comma-separated piece
        // becomes a Genre with null as its first argument, in input order.
        val genres = video.customFields["1001genre"] as String? ?: return emptyList()
        val list = genres.split(",")
        val arrayList = ArrayList<Genre>(list.size)
        for (genre in list) {
            arrayList.add(Genre(null, genre))
        }
        return arrayList
    }

    fun hasExternalSource(video: Video): Boolean {
        // This is true only when the key is present and non-empty, and it is read as a
        // CharSequence rather than a String.
        val externalSource = video.customFields["external_source"] as CharSequence?
        return !(externalSource == null || externalSource.length == 0)
    }

    fun isFamilySafe(video: Video): Boolean {
        // Only "yes" in any letter case counts, so a missing key or any other text gives false.
        val value = video.customFields["is_family_safe"] as String?
        return "yes".equals(value, ignoreCase = true)
    }

    fun parseStreamDetails(video: Video): StreamDetails? {
        // The JSON string is parsed into StreamDetails, and any exception during parsing returns
        // null instead of reaching the caller.
        return try {
            GSON.fromJson(
                video.customFields["mpeg_streaming_details"] as String?,
                StreamDetails::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    fun getRatings(video: Video): List<ParentalRating> {
        // A present value produces exactly one ParentalRating, with the same string passed as both
        // arguments.
        val ratings = video.customFields["1001ratingmpaa"] as String?
        return if (ratings == null) emptyList() else listOf(
            ParentalRating(
                ratings,
                ratings
            )
        )
    }

    fun getContentType(video: Video): PremiumContentType {
        // A missing key counts as package 0, but a present value must be a decimal integer because
        // toInt throws on anything else.
        val contentType = video.customFields["required_package"] as String? ?: "0"
        val id = contentType.toInt()
        val fields = video.customFields
        // Each boolean compares external_source case-insensitively with one name, so at most one
        // of them is true.
        return PremiumContentType.Companion.valueFor(
            id,
            "osn".equals(fields["external_source"] as String?, ignoreCase = true),
            "starzplay".equals(fields["external_source"] as String?, ignoreCase = true),
            "roya".equals(fields["external_source"] as String?, ignoreCase = true),
            "tod".equals(fields["external_source"] as String?, ignoreCase = true),
            "wide".equals(fields["external_source"] as String?, ignoreCase = true),
            getProviderId(video)
        )
    }

    fun getProducers(video: Video): List<String> {
        val producers = video.customFields["1001producers"] as String?
        return if (producers == null) emptyList() else producers.split(",")
    }

    fun getProviderId(video: Video): String {
        val providerId = video.customFields["1001providerid"] as String?
        return if (providerId == null) "" else providerId
    }

    fun getAssetYear(video: Video): String {
        val assetYear = video.customFields["1001assetyear"] as String?
        return if (assetYear == null) "" else assetYear
    }

    fun getConsentCode(video: Video): String {
        val requiredConsentCode = video.customFields["required_consent_code"] as String?
        return if (requiredConsentCode == null) "" else requiredConsentCode
    }

    fun isReverseOrder(video: Video): Boolean {
        val value = video.customFields["reverse_order"] as String?
        return "yes".equals(value, ignoreCase = true)
    }

    fun buildImages(video: Video): ArrayList<Image> {
        val fields = video.customFields
        // Only the three image keys are copied, in the iteration order of customFields, so the
        // order of images depends on the map passed in.
        val filtered = LinkedHashMap<Any?, Any?>()
        for (entry in fields.entries) {
            if (entry.key == "1001imagelandscape" || entry.key == "1001imageportrait" || entry.key == "1001imagebanner") filtered.put(
                entry.key,
                entry.value
            )
        }
        val result = ArrayList<Image>(filtered.size)
        for (entry in filtered.entries) {
            result.add(
                Image(
                    when (entry.key) {
                        "1001imagelandscape" -> Image.Type.Backdrop
                        "1001imagebanner" -> Image.Type.Banner
                        else -> Image.Type.Poster
                    },
                    when (entry.key) {
                        "1001imagelandscape" -> 16 / 9f
                        "1001imageportrait" -> 16 / 24f
                        else -> 1f
                    },
                    config.getConfig().services.imageResizerServiceUrl + "{transforms}/" + entry.value,
                    config.getConfig().services.imageResizerServiceUrl + entry.value
                )
            )
        }
        return result
    }

    fun toEpisode(video: Video): Episode {
        val assetYear = getAssetYear(video)
        val fields = video.customFields
        // Unlike the package number, a missing or non-numeric episode number falls back to 0
        // through toIntOrNull instead of throwing.
        val episodeNumber =
            (fields["1001episodenumber"] as String? ?: "0").toIntOrNull() ?: 0
        val seasonId = fields["1001seasonid"] as String? ?: ""
        val seasonNumber =
            (fields["1001seasonnumber"] as String? ?: "0").toIntOrNull() ?: 0
        // The series id is read from 1001seriesid and passed in the slot after streamDetails, and
        // a missing key gives an empty string.
        val assetId = fields["1001seriesid"] as String? ?: ""
        val plot = video.description.trim().toString()
        val images = buildImages(video)
        val genres = getGenres(video)
        val ratings = getRatings(video)
        val origin = getOrigin(video)
        val actors = getActors(video)
        val directors = getDirectors(video)
        val producers = getProducers(video)
        val contentType = getContentType(video)
        val streamDetails = parseStreamDetails(video)
        val externalUrl = fields["external_url"] as String?
        val hasExternalSource = hasExternalSource(video)
        val familySafe = isFamilySafe(video)
        val consentCode = getConsentCode(video)
        val externalId = getExternalId(video)
        val reverseOrder = isReverseOrder(video)
        // The second argument is false here, while toMovie passes whether the internal type is
        // "live" and the live branch of mapAndFilterFamilySafe passes true.
        val live = LiveStatus.Companion.valueFor(fields["is_live"] as String?, false)
        // Arguments are positional, so their order must match Episode's constructor exactly, with
        // the literal zeros, nulls and false filling the slots this mapper does not set.
        return Episode(
            video.id,
            video.name,
            plot,
            images,
            directors,
            origin,
            producers,
            null,
            actors,
            genres,
            ratings,
            0L,
            assetYear,
            null,
            video.duration,
            0L,
            false,
            0.0f,
            null,
            0L,
            null,
            null,
            contentType,
            externalUrl,
            hasExternalSource,
            familySafe,
            consentCode,
            externalId,
            reverseOrder,
            live,
            video.referenceId,
            streamDetails,
            assetId,
            null,
            seasonNumber,
            seasonId,
            episodeNumber,
            0L
        )
    }

    fun toMovie(video: Video): Movie {
        val assetYear = getAssetYear(video)
        val genres = getGenres(video)
        val actors = getActors(video)
        val directors = getDirectors(video)
        val producers = getProducers(video)
        val origin = getOrigin(video)
        val providerId = getProviderId(video)
        val plot = video.description.trim().toString()
        val images = buildImages(video)
        val ratings = getRatings(video)
        val fields = video.customFields
        // A missing trailer id becomes an empty string, not null.
        val trailerId = fields["1001trailerid"] as String? ?: ""
        val contentType = getContentType(video)
        val isComingSoon =
            "yes".equals(fields["coming_soon"] as String? ?: "", ignoreCase = true)
        val streamDetails = parseStreamDetails(video)
        val externalUrl = fields["external_url"] as String?
        val hasExternalSource = hasExternalSource(video)
        val familySafe = isFamilySafe(video)
        val consentCode = getConsentCode(video)
        val externalId = getExternalId(video)
        // This comparison is case-sensitive. When toMovie is reached from the else branch of
        // mapAndFilterFamilySafe it is always false, because values equal to "live" in any case go
        // to the live branch there.
        val isLive =
            (fields["1001assettypeinternal"] as String? ?: "") == "live"
        val reverseOrder = isReverseOrder(video)
        val live = LiveStatus.Companion.valueFor(
            fields["is_live"] as String?, (fields["1001assettypeinternal"] as String? ?: "") == "live"
        )
        return Movie(
            video.id,
            video.name,
            plot,
            images,
            directors,
            origin,
            producers,
            providerId,
            actors,
            genres,
            ratings,
            0L,
            assetYear,
            null,
            video.duration,
            0L,
            false,
            0.0f,
            null,
            0L,
            null,
            null,
            contentType,
            externalUrl,
            hasExternalSource,
            familySafe,
            consentCode,
            externalId,
            reverseOrder,
            live,
            isComingSoon,
            streamDetails,
            trailerId,
            isLive,
            video.referenceId
        )
    }

    fun toSeason(video: Video): Season {
        val fields = video.customFields
        // This uses the same fallback to 0 as toEpisode for a missing or non-numeric season
        // number.
        val seasonNumber = (fields["1001seasonnumber"] as String? ?: "0").toIntOrNull() ?: 0
        val assetId = fields["1001seriesid"] as String? ?: ""
        val images = buildImages(video)
        val contentType = getContentType(video)
        val externalUrl = fields["external_url"] as String?
        val hasExternalSource = hasExternalSource(video)
        val familySafe = isFamilySafe(video)
        val consentCode = getConsentCode(video)
        val reverseOrder = isReverseOrder(video)
        val live = LiveStatus.Companion.valueFor(fields["is_live"] as String?, false)
        // A Season gets no plot or credit lists, only identity, images, access flags and season
        // numbering, placed by position.
        return Season(
            video.id,
            video.name,
            null,
            images,
            false,
            null,
            contentType,
            externalUrl,
            hasExternalSource,
            familySafe,
            consentCode,
            reverseOrder,
            live,
            video.referenceId,
            seasonNumber,
            assetId,
            null,
            0
        )
    }

    fun toShow(video: Video): Show {
        val assetYear = getAssetYear(video)
        val genres = getGenres(video)
        val actors = getActors(video)
        val directors = getDirectors(video)
        val producers = getProducers(video)
        val origin = getOrigin(video)
        val providerId = getProviderId(video)
        val ratings = getRatings(video)
        val plot = video.description.trim().toString()
        val images = buildImages(video)
        // A missing 1001assettypeexternal is passed as an empty string, so getSubtype always
        // receives a non-null value.
        val subtype =
            ShowSubType.getSubtype(video.customFields["1001assettypeexternal"] as String? ?: "")
        val fields = video.customFields
        val trailerId = fields["1001trailerid"] as String? ?: ""
        val contentType = getContentType(video)
        val isComingSoon =
            "yes".equals(fields["coming_soon"] as String? ?: "", ignoreCase = true)
        val externalUrl = fields["external_url"] as String?
        val hasExternalSource = hasExternalSource(video)
        val familySafe = isFamilySafe(video)
        val consentCode = getConsentCode(video)
        val externalId = getExternalId(video)
        val reverseOrder = isReverseOrder(video)
        val live = LiveStatus.Companion.valueFor(fields["is_live"] as String?, false)
        // The positional order differs from Movie here: the assetYear slot is followed by false
        // and then ratings, so arguments must follow Show's own constructor.
        return Show(
            video.id,
            video.name,
            plot,
            images,
            directors,
            origin,
            producers,
            providerId,
            actors,
            genres,
            0L,
            assetYear,
            false,
            ratings,
            null,
            video.duration,
            0L,
            0.0f,
            null,
            0L,
            null,
            null,
            contentType,
            externalUrl,
            hasExternalSource,
            familySafe,
            consentCode,
            externalId,
            reverseOrder,
            live,
            video.referenceId,
            subtype,
            trailerId,
            isComingSoon,
            0,
            null
        )
    }

    suspend fun mapAndFilterFamilySafe(videos: ArrayList<Video>): Serializable {
        var isFamilySafeMode = true
        // A failed lookup leaves isFamilySafeMode true, so errors from the repository mean
        // only family-safe assets are kept.
        val result = repository.isFamilySafeModeEnabled()
        if (result.exceptionOrNull() == null) {
            isFamilySafeMode = result.getOrThrow()
        }
        val arrayList = ArrayList<Asset>(videos.size)
        for (video in videos) {
            val fields = video.customFields
            arrayList.add(
                when ((fields["1001assettypeinternal"] as String?
                    ?: "").lowercase(Locale.ROOT)) {
                    "container" -> toShow(video)
                    "season" -> toSeason(video)
                    "episode" -> toEpisode(video)
                    "live" -> run {
                        // The live branch builds a Movie inline, with live status derived using
                        // true, coming-soon fixed to false and the isLive slot fixed to true.
                        val assetYear = getAssetYear(video)
                        val genres = getGenres(video)
                        val actors = getActors(video)
                        val directors = getDirectors(video)
                        val producers = getProducers(video)
                        val origin = getOrigin(video)
                        val providerId = getProviderId(video)
                        val plot = video.description.trim().toString()
                        val images = buildImages(video)
                        val ratings = getRatings(video)
                        val trailerId = fields["1001trailerid"] as String? ?: ""
                        val streamDetails = parseStreamDetails(video)
                        val contentType = getContentType(video)
                        val externalUrl = fields["external_url"] as String?
                        val hasExternalSource = hasExternalSource(video)
                        val familySafe = isFamilySafe(video)
                        val consentCode = getConsentCode(video)
                        val externalId = getExternalId(video)
                        val reverseOrder = isReverseOrder(video)
                        val live = LiveStatus.Companion.valueFor(
                            fields["is_live"] as String?, true
                        )
                        Movie(
                            video.id,
                            video.name,
                            plot,
                            images,
                            directors,
                            origin,
                            producers,
                            providerId,
                            actors,
                            genres,
                            ratings,
                            0L,
                            assetYear,
                            null,
                            video.duration,
                            0L,
                            false,
                            0.0f,
                            null,
                            0L,
                            null,
                            null,
                            contentType,
                            externalUrl,
                            hasExternalSource,
                            familySafe,
                            consentCode,
                            externalId,
                            reverseOrder,
                            live,
                            false,
                            streamDetails,
                            trailerId,
                            true,
                            video.referenceId
                        ) as Asset
                    }
                    "trailer" -> {
                        // Trailers pass video.description without trimming, unlike the other
                        // builders, and put null in the slot before reverseOrder.
                        val assetYear = getAssetYear(video)
                        val genres = getGenres(video)
                        val actors = getActors(video)
                        val directors = getDirectors(video)
                        val producers = getProducers(video)
                        val origin = getOrigin(video)
                        val providerId = getProviderId(video)
                        val images = buildImages(video)
                        val ratings = getRatings(video)
                        val contentType = getContentType(video)
                        val externalUrl = fields["external_url"] as String?
                        val hasExternalSource = hasExternalSource(video)
                        val familySafe = isFamilySafe(video)
                        val consentCode = getConsentCode(video)
                        val externalId = getExternalId(video)
                        val reverseOrder = isReverseOrder(video)
                        val live = LiveStatus.Companion.valueFor(
                            fields["is_live"] as String?, false
                        )
                        Trailer(
                            video.id,
                            video.name,
                            video.description,
                            images,
                            directors,
                            origin,
                            producers,
                            providerId,
                            actors,
                            genres,
                            ratings,
                            0L,
                            assetYear,
                            null,
                            video.duration,
                            0L,
                            false,
                            0.0f,
                            null,
                            0L,
                            null,
                            null,
                            contentType,
                            externalUrl,
                            hasExternalSource,
                            familySafe,
                            consentCode,
                            externalId,
                            null,
                            reverseOrder,
                            live
                        ) as Asset
                    }
                    else -> toMovie(video)
                })
        }
        // In family-safe mode only family-safe assets are kept
        val filtered = ArrayList<Asset>()
        for (asset in arrayList) {
            // Example: with the mode on and three assets where only one had is_family_safe set to
            // "YES", only that one is kept. With the mode off, all three are kept.
            if (!isFamilySafeMode || asset.isFamilySafe) {
                filtered.add(asset)
            }
        }
        // The filtered ArrayList is returned under the Serializable type, so callers must cast it
        // to read the assets.
        return filtered
    }

    companion object {
        /**
         * A single Gson instance is shared by every mapper, and parseStreamDetails is its only
         * user in this class.
         */
        @JvmField
        val GSON = Gson()
    }
}
