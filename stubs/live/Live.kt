/* Stand-in for the Bitmovin player SDK's live-edge parts (package live), as the player graphs call it. */
package live

class LiveEdgeTracker
