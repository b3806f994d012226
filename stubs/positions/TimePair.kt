// Stand-in for the Bitmovin player SDK's source and time pair that its seek events carry.
package positions

class TimePair(val source: Any?, val time: Double)
