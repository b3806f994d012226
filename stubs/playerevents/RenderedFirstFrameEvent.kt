// Stand-in for the Bitmovin player SDK's bus event that the first video frame was rendered.
package playerevents

class RenderedFirstFrameEvent
