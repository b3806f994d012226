// Stand-in for the Bitmovin player SDK's ad quartiles (the fraction of an ad each marks).
package player.ads

enum class Quartile(val fraction: Double) { FirstQuartile(0.25), MidPoint(0.5), ThirdQuartile(0.75) }
