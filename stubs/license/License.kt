/* Stand-in for the Bitmovin player SDK's DRM licence request (package license), as app/collect/DependencyFactory.kt kind 21 builds it. */
package license

class LicenseRequest(val url: String, val session: core.Session)
