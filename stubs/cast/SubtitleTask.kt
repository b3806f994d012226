/* Stand-in for the player SDK's cast session task (cast.SubtitleTask): whether a cast session is active. */
package cast

class SubtitleTask(private val active: Boolean = false) {
    fun isActive(): Boolean = active
}
