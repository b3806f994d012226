/* Stand-in for the Bitmovin player SDK's track parts (package tracks), as the player graphs call it. */
package tracks

class TrackRegistry
