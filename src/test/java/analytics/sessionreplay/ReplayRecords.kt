/*
 * Helpers and a base class for the session replay tests, which read back what the recorder stored
 * and start the app under Robolectric. Stored events are narrowed to ReplayEvent and picked by
 * type: a type-2 event holds a document node whose only child is the root view, and a type-3 event
 * holds changed attributes. ReplayAppTest builds the activity, waits for the home screen and
 * returns the app's recorder. Every test must call startHome, because closeApp reads the lateinit
 * activity.
 */
package analytics.sessionreplay

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.amplitude.android.sessionreplay.SessionReplay
import com.amplitude.android.sessionreplay.config.SamplingConfig
import com.amplitude.android.sessionreplay.config.SessionReplayConfig
import replay.DocumentNode
import replay.MutationData
import replay.ReplayEvent
import replay.ViewNode
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import mobile.app.SETTLE_MILLIS
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The remote config's path: every session sampled. */
internal fun sampleAll(replay: SessionReplay) =
    replay.onConfigChangedHandler(SessionReplayConfig(), SessionReplayConfig(samplingConfig = SamplingConfig(sampleRate = 1.0)))

/**
 * Returns null while no type-2 event is stored. The casts throw if the event's "node" entry is not
 * a DocumentNode, and single() throws if that document has zero or several children.
 */
internal fun fullSnapshotRoot(replay: SessionReplay): ViewNode? =
    replay.storage.events.filterIsInstance<ReplayEvent>().firstOrNull { it.type == 2 }
        ?.let { ((it.data as Map<*, *>)["node"] as DocumentNode).childNodes.single() as ViewNode }

/**
 * Pre-order, depth-first search: the node is tested before its children, and the first match in
 * child order wins.
 */
internal fun ViewNode.find(match: (ViewNode) -> Boolean): ViewNode? =
    if (match(this)) this else children.firstNotNullOfOrNull { it.find(match) }

/** The screen's texts as recorded: the Compose view's in the full snapshot, then the changed ones. */
internal fun texts(replay: SessionReplay): List<String> =
    replay.storage.events.filterIsInstance<ReplayEvent>().flatMap { event ->
        when (event.type) {
            // Adds the resolved content of the first view under fullSnapshotRoot whose class name
            // ends in AndroidComposeView, or nothing if there is no such view.
            2 -> listOfNotNull(fullSnapshotRoot(replay)?.find { it.className.endsWith("AndroidComposeView") }?.resolvedContent)
            // Attribute sets without a "text" key are dropped here, and blank texts are dropped by
            // the filter below.
            3 -> (event.data as MutationData).attributes.mapNotNull { it.attributes["text"] as String? }
            else -> emptyList()
        }
    }.filter { it.isNotBlank() }

/** Starts the app as Android does, waits for the home screen, and hands over the app's recorder. */
@RunWith(RobolectricTestRunner::class)
abstract class ReplayAppTest {
    protected val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
    @get:Rule
    val compose = createEmptyComposeRule()

    protected lateinit var activity: ActivityController<Mobile1001Activity>

    @After
    fun closeApp() {
        activity.destroy()
    }

    protected fun replayOf(amplitude: s6.c_2) = amplitude.plugins.filterIsInstance<SessionReplayPlugin>().single().sessionReplay

    protected fun startHome(): SessionReplay {
        activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()
        // Polls for a node with the text "TV Guide" and fails after SETTLE_MILLIS, so the recorder
        // is returned only once the home screen has composed.
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodes(hasText("TV Guide")).fetchSemanticsNodes().isNotEmpty() }
        return replayOf(app.amplitude)
    }

    protected fun redraw() {
        activity.get().window.decorView.requestLayout()
        // The screen's frames and delays run on the host's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
