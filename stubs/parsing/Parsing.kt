/* Stand-in for the Bitmovin player SDK's parsing parts (package parsing), as the player graphs call it. */
package parsing

class ResourceParser
