/* Stand-in for the Bitmovin player SDK's context parts (package contexts), as the player graphs call it. */
package contexts

class ContextStore
