/* Stand-in for the Bitmovin player SDK's ad config provider (package adconfig), as app/collect/ServiceFactory.kt hands it on. */
package adconfig

class AdConfigProvider

/** The ad config, its scheduler (the player's deficiency service) and requestor as app/collect/DependencyFactory.kt kinds 13-14 build them. */
class AdsConfig
typealias AdsScheduler = deficiency.DeficiencyService
class AdsRequestor(val config: AdsConfig, val listener: event.EventListener)
