/*
 * A VR renderer that draws the video for a viewing direction.
 */
package renderapi

interface Renderer
