/*
 * The player's own VR renderer: the source config it draws for, and its listeners.
 */
package renderimpl

import com.bitmovin.player.api.source.SourceConfig
import renderapi.Renderer

open class DefaultRenderer : Renderer {
    var sourceConfig: SourceConfig? = null
    val listeners = mutableListOf<Any>()
}
