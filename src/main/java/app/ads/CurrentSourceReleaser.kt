/*
 * Releases the host player only if its id equals expectedId; otherwise, or with no player, nothing
 * happens.
 */
package app.ads

class CurrentSourceReleaser(
    val bridge: ImaMainContentObserver,
    val expectedId: String,
) {
    fun release() {
        val player = bridge.host.player
        val currentId = player?.id
        val shouldRelease = currentId == expectedId
        if (!shouldRelease) {
            return
        }
        player?.release()
    }
}
