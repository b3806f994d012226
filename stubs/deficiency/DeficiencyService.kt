// Stand-in for the Bitmovin player SDK's deficiency service, which reports player errors on its emitter. The ad scheduler.
package deficiency

import emitter.PlayerEventEmitter

class DeficiencyService(val eventEmitter: PlayerEventEmitter)

/** The SDK's warning codes as its IMA module reports them. */
enum class WarningCode { General, AdvertisingGeneral, AdDiscarded, InconsistentStateInIma }

/** The SDK's ad scheduler as the IMA controller's holder keeps it. */
class AdsScheduler

class DeficiencyHandler
