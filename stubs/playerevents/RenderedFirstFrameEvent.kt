// Stand-in for the Bitmovin player SDK's bus event that the first video frame was rendered, and its player events.
package playerevents

class RenderedFirstFrameEvent

class PlayerEvents
