/* Stand-in for the player SDK's warning code under its shrunk name (F7.l_2): its number is a; the codes its internals name, numbered in the order named here. */
package F7

class l_2(@JvmField val a: Int) {
    companion object {
        @JvmField val General = l_2(0)
        @JvmField val IncorrectApiUsage = l_2(1)
    }
}
