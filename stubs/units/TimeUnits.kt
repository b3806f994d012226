// Stand-in for the Bitmovin player SDK's unit conversions that its IMA module uses.
package units

fun Double.secondsToMillis(): Double = this * 1000
