/* Stand-in for the Bitmovin player SDK's segment parts (package segments), as app/collect/PlayerComponentFactory.java hands them on. */
package segments

class MediaSegmentLoader
class SegmentReader
class ContentSteering
class PeriodSwitcher
