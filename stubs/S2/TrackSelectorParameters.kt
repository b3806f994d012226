// Stand-in for the player SDK's track selector parameters (shrunk names): the parameters and their builder, with the maximum video size and bitrate and tunneling.
package S2

class l_2(val builder: k_2?) {
    val maxVideoWidth: Int = builder?.e ?: Int.MAX_VALUE
    val maxVideoHeight: Int = builder?.f ?: Int.MAX_VALUE
    val maxVideoBitrate: Int = builder?.d ?: Int.MAX_VALUE
    val tunnelingEnabled: Boolean = builder?.A ?: false
}

class k_2(parameters: l_2) {
    var e: Int = parameters.maxVideoWidth
    var f: Int = parameters.maxVideoHeight
    var d: Int = parameters.maxVideoBitrate
    var A: Boolean = parameters.tunnelingEnabled
    var g: Boolean = false
    var h: Boolean = false
}
