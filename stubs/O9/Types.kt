/* Stand-in for the player SDK's buffer policy under its shrunk name (O9.b_2): a fixed level and a config flag. */
package O9

class b_2(val level: Int, val flag: Boolean)
