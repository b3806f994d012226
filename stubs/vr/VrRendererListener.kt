/* Stand-in for the player SDK's listener that VrController puts on its renderer (playlistListener): it keeps its controller. */
package vr

class VrRendererListener(val controller: VrController)
