/* Stand-in for the Bitmovin player SDK's interstitial ad parts (package interstitial), as the player graphs call it. */
package interstitial

class InterstitialAdPlayerFactory(val timeService: Any?, val scheduler: Any?, val eventEmitter: Any?, val coroutineScope: Any?)
class InterstitialAdPlayer(val timeService: Any?, val scheduler: Any?, val eventEmitter: Any?, val coroutineScope: Any?)
