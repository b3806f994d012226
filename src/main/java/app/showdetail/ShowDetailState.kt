package app.showdetail

import app1001.common.domain.model.Episode
import app1001.common.domain.model.Season
import app1001.common.domain.model.Show
import app1001.common.domain.model.cms.Page

/** The show detail screen's state, as ShowDetailViewModel and its handlers write it. */
data class ShowDetailState(
    val page: Page = Page(),
    val show: Show = Show(),
    val season: Season = Season(),
    val episode: Episode? = null,
    val fetchInProgress: Boolean = false,
    val error: Boolean = false,
    val refreshing: Boolean = false,
    val shareUrl: String? = null,
) {
    companion object {
        val Initial = ShowDetailState()
    }
}
