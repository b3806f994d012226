// Stand-in for the Bitmovin player SDK's deficiency service, which reports player errors on its emitter. The ad scheduler.
package deficiency

import emitter.PlayerEventEmitter

class DeficiencyService(val eventEmitter: PlayerEventEmitter) {
    /** As app/collect/DependencyFactory.kt kind 13 builds it (adconfig.AdsScheduler): over the ad config and the player's emitter. */
    constructor(@Suppress("UNUSED_PARAMETER") config: adconfig.AdsConfig, eventEmitter: event.EventEmitter) : this(eventEmitter as PlayerEventEmitter)
}

/** The SDK's warning codes as its IMA module reports them. */
enum class WarningCode { General, AdvertisingGeneral, AdDiscarded, InconsistentStateInIma }

/** The deficiency service under the name the IMA controller's holder keeps it by. */
typealias AdsScheduler = DeficiencyService

class DeficiencyHandler
