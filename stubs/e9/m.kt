// Stand-in for the Bitmovin player SDK's shrunk ad data (e9.m): its flags (c()), of which a is the one the ad flag reads.
package e9

class m(private val flags: Flags?) {
    class Flags(@JvmField val a: Boolean)

    fun c(): Flags? = flags
}
