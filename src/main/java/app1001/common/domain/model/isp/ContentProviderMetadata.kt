package app1001.common.domain.model.isp

/**
 * External-provider launch data, handed to onExternalPlay (contentdetails/ProgramActionHandler.kt:43).
 * Built as (provider=, url=) in app/showdetail (ShowLoadedHandler, SeasonEpisodesCollector) and as (connectWith=, url=) in
 * app/moviedetail/MovieDetailViewModel.kt:224-227; the second form goes through companion invoke
 * (a secondary constructor would clash on the JVM).
 */
data class ContentProviderMetadata(
    val provider: ContentProviderType,
    val url: String?,
) {
    companion object {
        operator fun invoke(connectWith: ContentProviderType, url: String?): ContentProviderMetadata =
            ContentProviderMetadata(provider = connectWith, url = url)
    }
}
