/*
 * A source's metadata schedule: each entry starts at a time and lasts a duration (milliseconds),
 * kept in start order.
 */
package util

class ScheduleHolder {
    class Entry(val event: Any, val startMs: Long, val durationMs: Long)

    private val list = mutableListOf<Entry>()

    val entries: List<Entry> get() = synchronized(list) { list.toList() }

    fun add(event: Any, startMs: Long, durationMs: Long) {
        synchronized(list) {
            val index = list.indexOfFirst { it.startMs > startMs }.let { if (it < 0) list.size else it }
            list.add(index, Entry(event, startMs, durationMs))
        }
    }

    fun clear() {
        synchronized(list) { list.clear() }
    }
}
