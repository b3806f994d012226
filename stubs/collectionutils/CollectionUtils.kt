// Stand-in for the Bitmovin player SDK's collection helpers.
package collectionutils

object ListUtils {
    fun elementOrNull(list: List<*>): Any? = list.firstOrNull()
}

object SetUtils {
    fun withElement(set: Set<*>, element: Any?): Set<*> = LinkedHashSet(set).apply { add(element) }
}
