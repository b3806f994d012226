/*
 * Decides whether to ask before downloading over mobile data. It reads the stored Wi-Fi-only
 * preference once and checks the current network. It raises the dialog flag in the view model's
 * uiState only when both the Wi-Fi-only setting is on and the connection is mobile. In every other
 * case it leaves the state untouched.
 */
package app.moviedetail

import app.network.ConnectedNetwork
import app.network.NetworkType
import app1001.common.domain.model.ApplicationPreferences
import app1001.common.domain.model.Movie
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Shows the download-over-mobile-data dialog when downloads are limited to Wi-Fi
 * and the device is currently on a mobile network.
 */
internal suspend fun MovieDetailViewModel.checkDownloadOverMobileData(movie: Movie) {
    // A movie with no media has nothing to download, so no dialog is raised.
    if (movie.media.isEmpty()) return

    val applicationPreferences: ApplicationPreferences = offlineSyncer.applicationPreferences.first()
    if (applicationPreferences.downloadOnlyOnWifi) {
        // Only a ConnectedNetwork carries a network type, so any other state leaves the dialog
        // hidden.
        val networkState = connectivityManager.getNetworkState(connectivityManager.context)
        if (networkState is ConnectedNetwork) {
            if (networkState.type == NetworkType.MOBILE) {
                uiState.update {
                    it.copy(
                        isDownloadOverMobileDataDialogVisible = true
                    )
                }
            }
        }
    }
}
