/*
 * Packs many small one-argument actions into one lambda class. The constructor captures a string
 * and an integer variant, and each invoke casts its argument to the type that variant expects,
 * then applies the string to it. Variants 0 to 5 set a deep-link URI pattern on a navigation
 * builder. Variant 6 sends an analytics event, 7 to 17 write Compose semantics properties, 8
 * compares strings, and 18 onward call methods on an n_2 argument. Callers must pass the matching
 * argument type, since a mismatch throws ClassCastException.
 */
package app.deeplink

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.traversalIndex
import androidx.navigation.NavDeepLinkDslBuilder
import app.analytics.AnalyticsEvent
import app.tracking.AnalyticsHub
import app.ui.button.LoadDetailsCoroutine
import gf.j_2
import gf.n_2
import kotlin.jvm.internal.Lambda
import wf.c_2

/**
 * Shared one-argument lambda body; [variant] selects which action runs with the captured [path].
 */
@OptIn(ExperimentalComposeUiApi::class)
class DeepLinkAction(
    private val path: String,
    private val variant: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Returns Unit for every variant except 6, which returns a LoadDetailsCoroutine, and 8, which
     * returns a Boolean.
     */
    override fun invoke(arg: Any?): Any? {
        return when (variant) {
            // Variants 0 to 3 differ only in host, with and without the www prefix, for the main
            // and stage domains, so one route yields four web patterns.
            0 -> {
                (arg as NavDeepLinkDslBuilder).uriPattern = "https://www.videoapp.example/$path"
                Unit
            }
            1 -> {
                (arg as NavDeepLinkDslBuilder).uriPattern = "https://www.stage.videoapp.example/$path"
                Unit
            }
            2 -> {
                (arg as NavDeepLinkDslBuilder).uriPattern = "https://videoapp.example/$path"
                Unit
            }
            3 -> {
                (arg as NavDeepLinkDslBuilder).uriPattern = "https://stage.videoapp.example/$path"
                Unit
            }
            // Same path under the app's custom URI scheme instead of https.
            4 -> {
                (arg as NavDeepLinkDslBuilder).uriPattern = "videoapp://app.videoapp.example/$path"
                Unit
            }
            // Uses path as the whole pattern unchanged, so the caller must supply a complete URI.
            5 -> {
                (arg as NavDeepLinkDslBuilder).uriPattern = path
                Unit
            }
            6 -> {
                // An empty path skips the event but still returns a coroutine, so the caller gets
                // a result either way.
                if (path.isNotEmpty()) {
                    val hub = AnalyticsHub.sink()
                    hub.send { name = path; put("category", "details") }
                }
                LoadDetailsCoroutine(1)
            }
            7 -> {
                val semantics = arg as SemanticsPropertyReceiver
                // With testTagsAsResourceId on, the tag is exposed as a resource id, so view-based
                // UI tests can find the node by path.
                semantics.testTagsAsResourceId = true
                semantics.testTag = path
                Unit
            }
            // Predicate: true only on an exact match, e.g. with path "home", "home" gives true and
            // "Home" gives false.
            8 -> (arg as String) == path
            9 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.contentDescription = path
                semantics.role = Role.Image
                Unit
            }
            10 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = path
                Unit
            }
            11 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.contentDescription = path
                semantics.role = Role.Image
                Unit
            }
            12 -> {
                val semantics = arg as SemanticsPropertyReceiver
                // Sets the value through the property key; this has the same effect as the
                // stateDescription setter in variant 17.
                semantics[SemanticsProperties.StateDescription] = path
                Unit
            }
            13 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.paneTitle = path
                Unit
            }
            14 -> {
                (arg as SemanticsPropertyReceiver).contentDescription = path
                Unit
            }
            15 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.contentDescription = path
                semantics.role = Role.Image
                Unit
            }
            16 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.paneTitle = path
                // A traversalIndex of 0 equals the default, so the pane keeps its normal place in
                // accessibility traversal order.
                semantics.traversalIndex = 0.0f
                Unit
            }
            17 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.stateDescription = path
                Unit
            }

            // From here on, variants pass path to the argument's methods, differing only in which
            // methods run, how often and with how many j_2.b values.
            18 -> {
                val function = arg as n_2
                function.a(path, j_2.b, j_2.b)
                Unit
            }

            19 -> {
                val function = arg as n_2
                function.a(path, j_2.b)
                Unit
            }

            20 -> {
                val function = arg as n_2
                function.a(path, j_2.b)
                function.a(path, j_2.b)
                Unit
            }

            21 -> {
                val function = arg as n_2
                function.a(path, j_2.b)
                function.b(path, j_2.b)
                Unit
            }

            22 -> {
                val function = arg as n_2
                function.a(path, j_2.b)
                function.a(path, j_2.b)
                function.b(path, j_2.b)
                Unit
            }

            23 -> {
                (arg as n_2).b(path, j_2.b)
                Unit
            }
            24 -> {
                val function = arg as n_2
                function.a(path, j_2.b, j_2.b)
                // c runs after a, taking c_2.BOOLEAN instead of path.
                function.c(c_2.BOOLEAN)
                Unit
            }

            25 -> {
                (arg as n_2).b(path, j_2.b, j_2.b)
                Unit
            }
            26 -> {
                (arg as n_2).b(path, j_2.b, j_2.b)
                Unit
            }
            27 -> {
                (arg as n_2).a(path, j_2.b, j_2.b)
                Unit
            }
            28 -> {
                (arg as n_2).a(path, j_2.b, j_2.b, j_2.b)
                Unit
            }

            else -> {
                // Any unlisted variant, including negative ones, lands here: a twice, then b with
                // j_2.a rather than j_2.b.
                val function = arg as n_2
                function.a(path, j_2.b)
                function.a(path, j_2.b)
                function.b(path, j_2.a)
                Unit
            }
        }
    }
}
