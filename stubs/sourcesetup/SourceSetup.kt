/* Stand-in for the Bitmovin player SDK's ad source setup (package sourcesetup), as app/collect/ServiceFactory.kt builds it: it keeps what it is given. */
package sourcesetup

class AdSource(val session: store.Session, val eventEmitter: emitter.EventListener2, val adConfig: adconfig.AdConfigProvider, val loader: scopes.AssetLoader)
