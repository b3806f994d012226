/* Stand-in for the Bitmovin player SDK's relay parts (package relay), as the player graphs call it. */
package relay

/** The VR API (vr/VrApiImpl.kt) and its renderer holder, under the names app/collect/ServiceFactory2.kt kind 7 builds them by. */
typealias ContextRelayConfig = vr.VrRendererHolder
typealias ContextEventRelay = vr.VrApiImpl

class AdEventRelay(val eventEmitter: Any?)
