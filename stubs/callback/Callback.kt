/* Stand-in for the Bitmovin player SDK's deferred callbacks (package callback), as the player graphs call it. */
package callback

class DeferredAction(val target: Any, val kind: Int)
