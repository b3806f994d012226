/*
 * The player's own VR renderer.
 */
package renderimpl

import renderapi.Renderer

open class DefaultRenderer : Renderer
