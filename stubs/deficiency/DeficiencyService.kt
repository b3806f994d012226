// Stand-in for the Bitmovin player SDK's deficiency service, which reports player errors on its emitter.
package deficiency

import emitter.PlayerEventEmitter

class DeficiencyService(val eventEmitter: PlayerEventEmitter)

/** The SDK's warning codes as its IMA module reports them. */
enum class WarningCode { General, AdvertisingGeneral, AdDiscarded }

class DeficiencyHandler
