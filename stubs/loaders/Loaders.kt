/* Stand-in for the Bitmovin player SDK's item loaders (package loaders), as app/collect/ServiceFactory.kt builds them: they keep what they are given. */
package loaders

class ItemLoader(val sourceId: String, val sourceProvider: app.collect.PlaybackService, val metadata: subtitles.MetadataProvider, val requestor: adrequests.AdsRequestor)
class LiveItemLoader(val session: store.Session, val eventEmitter: emitter.EventListener2, val adConfig: adconfig.AdConfigProvider, val loader: scopes.AssetLoader)
