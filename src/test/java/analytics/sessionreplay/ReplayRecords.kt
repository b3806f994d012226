package analytics.sessionreplay

import com.amplitude.android.sessionreplay.SessionReplay
import com.amplitude.android.sessionreplay.config.SamplingConfig
import com.amplitude.android.sessionreplay.config.SessionReplayConfig
import replay.DocumentNode
import replay.MutationData
import replay.ReplayEvent
import replay.ViewNode

/** The remote config's path: every session sampled. */
internal fun sampleAll(replay: SessionReplay) =
    replay.onConfigChangedHandler(SessionReplayConfig(), SessionReplayConfig(samplingConfig = SamplingConfig(sampleRate = 1.0)))

internal fun fullSnapshotRoot(replay: SessionReplay): ViewNode? =
    replay.storage.events.filterIsInstance<ReplayEvent>().firstOrNull { it.type == 2 }
        ?.let { ((it.data as Map<*, *>)["node"] as DocumentNode).childNodes.single() as ViewNode }

internal fun ViewNode.find(match: (ViewNode) -> Boolean): ViewNode? =
    if (match(this)) this else children.firstNotNullOfOrNull { it.find(match) }

/** The screen's texts as recorded: the Compose view's in the full snapshot, then the changed ones. */
internal fun texts(replay: SessionReplay): List<String> =
    replay.storage.events.filterIsInstance<ReplayEvent>().flatMap { event ->
        when (event.type) {
            2 -> listOfNotNull(fullSnapshotRoot(replay)?.find { it.className.endsWith("AndroidComposeView") }?.resolvedContent)
            3 -> (event.data as MutationData).attributes.mapNotNull { it.attributes["text"] as String? }
            else -> emptyList()
        }
    }.filter { it.isNotBlank() }
