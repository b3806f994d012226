/* Stand-in for the Bitmovin player SDK's ad config provider (package adconfig), as app/collect/ServiceFactory.kt hands it on. */
package adconfig

class AdConfigProvider
