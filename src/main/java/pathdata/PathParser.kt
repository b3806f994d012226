// compose-ui's vector path parser under the name that compiled code (app1001/ui/compose/ComposeUtils.kt) uses.
package pathdata

import androidx.compose.ui.graphics.vector.PathNode

object PathParser {
    /** The path nodes of an SVG path string, parsed with [parser] into a new list. */
    @JvmStatic
    fun parse(parser: androidx.compose.ui.graphics.vector.PathParser, pathData: String): List<PathNode> =
        parser.pathStringToNodes(pathData, ArrayList())
}
