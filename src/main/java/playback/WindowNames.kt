package playback

import androidx.media3.common.Timeline

/** media3's Timeline.Window.isPlaceholder under its shrunk name, as DvrWindowUpdater reads it. */
internal val Timeline.Window.k: Boolean get() = isPlaceholder
