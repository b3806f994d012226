// Stand-in for the Bitmovin player SDK's ad, ad break and quartile as its analytics read them.
package app.playerad

class PlayerAd

class PlayerAdBreak

enum class PlayerAdQuartile { First, Mid, Third }
