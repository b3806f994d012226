// Stand-in for the player SDK's track selector parameters (shrunk names): the parameters and their builder, with the maximum video size and bitrate and tunneling.
package S2

class l_2(val builder: k_2?) {
    val maxVideoWidth: Int = builder?.e ?: Int.MAX_VALUE
    val maxVideoHeight: Int = builder?.f ?: Int.MAX_VALUE
    val maxVideoBitrate: Int = builder?.d ?: Int.MAX_VALUE
    val tunnelingEnabled: Boolean = builder?.A ?: false
}

class k_2(parameters: l_2) {
    @JvmField var e: Int = parameters.maxVideoWidth
    @JvmField var f: Int = parameters.maxVideoHeight
    @JvmField var d: Int = parameters.maxVideoBitrate
    @JvmField var A: Boolean = parameters.tunnelingEnabled
    @JvmField var g: Boolean = false
    @JvmField var h: Boolean = false
}

/** A component's track selector (app/collect/PlayerServiceProvider.java kind 1): n its selection listener, j/e read and set its parameters. */
class r_2 {
    @JvmField var n: Any? = null
    private var parameters = l_2(null)
    fun j(): l_2 = parameters
    fun e(parameters: l_2) {
        this.parameters = parameters
    }
}
