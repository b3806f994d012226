/* Stand-in for the Bitmovin player SDK's cast session states. */
package castsession

enum class CastSessionState { Starting, Started, Ending, Ended }
