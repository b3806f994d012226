/*
 * Turns off the Wi-Fi-only download preference first, then hides the mobile-data dialog.
 */
package app.moviedetail

/**
 * Allows downloads over mobile data and closes the dialog.
 */
internal suspend fun MovieDetailViewModel.acceptDownloadOverMobileData() {
    offlineSyncer.setDownloadOnlyOnWifi(false)
    dismissDownloadOverMobileDataDialog()
}
