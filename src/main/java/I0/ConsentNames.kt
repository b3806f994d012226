/*
 * Exposes NoInspectorInfo to compiled modifier code that needs an inspector lambda.
 */
package I0

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo

/** NoInspectorInfo. */
object n_2 {
    @JvmField
    val m: (InspectorInfo) -> Unit = NoInspectorInfo
}
