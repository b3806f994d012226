package v1

import android.graphics.Path
import androidx.core.graphics.PathParser

/**
 * A path-data node (androidx.core's PathParser.PathDataNode under its shrunk name): one command
 * letter and its numbers. b draws nodes into a path through androidx.core's parser.
 */
class i_2(val type: Char, val params: FloatArray) {
    constructor(node: i_2) : this(node.type, node.params.copyOf())

    companion object {
        @JvmStatic
        fun b(nodes: Array<i_2>, path: Path) {
            val data = nodes.joinToString("") { node -> node.type + node.params.joinToString(",") }
            PathParser.nodesToPath(PathParser.createNodesFromPathData(data), path)
        }
    }
}
