/*
 * Immutable snapshot of the movie detail screen: the page content, loading and error flags, the
 * movie, the mobile-data dialog flag, the see-all flag and the Isp list, all changed through copy.
 */
package app.moviedetail

import app1001.common.domain.model.Movie
import app1001.common.domain.model.cms.Page

internal data class MovieDetailViewState(
    val page: Page,
    val isLoading: Boolean,
    val isError: Boolean,
    val movie: Movie,
    val isDownloadOverMobileDataDialogVisible: Boolean,
    val hasSeeAll: Boolean,
    val isps: List<Isp>
) {
    companion object {
        /**
         * Starting state is already loading, with an empty page and a placeholder movie whose id,
         * trailer and URL are blank. The error path also resets to this value.
         */
        val DEFAULT = MovieDetailViewState(
            page = Page.EMPTY,
            isLoading = true,
            isError = false,
            movie = Movie(
                id = "",
                isPlayable = true,
                trailer = "",
                externalUrl = "",
                isDownloadable = true
            ),
            isDownloadOverMobileDataDialogVisible = false,
            hasSeeAll = false,
            isps = emptyList()
        )
    }
}
