/* Stand-in for the Bitmovin player SDK's cast messaging parts (package castmessaging), as the player graphs call it. */
package castmessaging

class CastListener
