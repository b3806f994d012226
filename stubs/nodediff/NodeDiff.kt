/*
 * Stand-in for the Amplitude session replay SDK's tree diff: compares two view-node trees by node
 * id and gives the nodes added, removed, and changed (old and new) in the new tree.
 */
package nodediff

import replay.ViewNode

fun diffViewNodes(
    old: List<ViewNode>,
    new: List<ViewNode>,
): Triple<List<ViewNode>, List<ViewNode>, List<Pair<ViewNode, ViewNode>>> {
    val before = LinkedHashMap<Int, ViewNode>().also { map -> old.forEach { collect(it, map) } }
    val after = LinkedHashMap<Int, ViewNode>().also { map -> new.forEach { collect(it, map) } }
    val added = after.filterKeys { it !in before }.values.toList()
    val removed = before.filterKeys { it !in after }.values.toList()
    val changed = after.values.mapNotNull { node ->
        before[node.id]?.takeIf { it.resolvedContent != node.resolvedContent }?.let { it to node }
    }
    return Triple(added, removed, changed)
}

private fun collect(node: ViewNode, into: MutableMap<Int, ViewNode>) {
    into[node.id] = node
    node.children.forEach { collect(it, into) }
}
