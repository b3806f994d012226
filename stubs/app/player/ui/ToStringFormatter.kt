/*
 * Stand-in for the NPAW (Youbora) analytics library's log level (app/network2 asks it whether a
 * level is logged): levels at or above the set one are.
 */
package app.player.ui

object ToStringFormatter {
    var level = android.util.Log.INFO

    fun isLoggable(level: Int): Boolean = level >= this.level
}
