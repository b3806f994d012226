package app.player4

/** A live stream fell behind its window: playback goes back to the live edge (PlayerComposables' classifyError). */
object SeekToLive : LoadState(true)
