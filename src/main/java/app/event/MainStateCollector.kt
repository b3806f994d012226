/*
 * Forwards every isAppLoading value to a PlaybackController built with kind 1.
 */
package app.event

internal suspend fun AppViewModel.collectMainState() {
    applicationObserver.isAppLoading.collect(PlaybackController(this, 1))
}
