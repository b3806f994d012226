/* Stand-in for the Bitmovin player SDK's renderer parts (package renderer), as the player graphs call it. */
package renderer

class RendererConfig
class RendererHandler(val store: store.PlaybackContext, val service: app.collect.PlaybackService, val config: config.PlayerConfigHolder)
