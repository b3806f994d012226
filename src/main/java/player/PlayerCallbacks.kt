package player

/** What the player's overlays ask of the player: the skip prompt seeks past the intro. */
fun interface PlayerCallbacks {
    fun seekTo(positionMs: Long)
}
