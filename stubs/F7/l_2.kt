/* Stand-in for the player SDK's warning code under its shrunk name (F7.l_2): its number is a. */
package F7

class l_2(@JvmField val a: Int)
