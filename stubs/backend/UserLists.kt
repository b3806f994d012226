/*
 * Stand-in for the middleware's user-list store: each user's lists (favourites, watched) start from
 * the seed's accounts and keep what the app adds or removes, in memory.
 */
package backend

object UserLists {
    private val lists = mutableMapOf<Pair<String, String>, MutableList<String>>()

    /** The list as it now stands, newest first; [seeded] gives its seeded ids the first time. */
    @Synchronized
    fun of(userId: String, name: String, seeded: () -> List<String>): List<String> =
        lists.getOrPut(userId to name) { seeded().toMutableList() }.toList()

    /** Puts the id first in the user's list (once). */
    @Synchronized
    fun add(userId: String, name: String, id: String) {
        val list = lists.getOrPut(userId to name) { Backend.userList(userId, name).toMutableList() }
        list.remove(id)
        list.add(0, id)
    }

    @Synchronized
    fun remove(userId: String, name: String, id: String) {
        lists.getOrPut(userId to name) { Backend.userList(userId, name).toMutableList() }.remove(id)
    }
}
