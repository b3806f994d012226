/* Stand-in for the Bitmovin player SDK's source loading parts (package sourceloading), as the player graphs call it. */
package sourceloading

class SourceConfigLoader(val sourceId: String, val session: store.Session, val config: config.ConfigProvider)
class SourceLoadCoordinator(val scope: scope.CoroutineScope, val store: store.PlaybackContext, val config: config.ConfigProvider)
class SourceLoader(val sourceId: String, val session: store.Session, val config: renderer.RendererConfig)
