package tracking

/** Where an asset was shared from. */
enum class ShareSource {
    PLAYER_LEVEL,
    EPISODE_PLAYER_LEVEL,
}
