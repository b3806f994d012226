/* Stand-in for the Bitmovin player SDK's polling callbacks (package callbacks), as the player graphs call it. */
package callbacks

class PollCallback(val kind: Int)
