/*
 * Feeds the current configuration flow, via Wf.e0_2.m, into PlaybackController kind 0.
 */
package app.event

internal suspend fun AppViewModel.collectMainFlow() {
    Wf.e0_2.m(
        appConfigRepository.currentConfiguration
    ).collect(PlaybackController(this, 0))
}
