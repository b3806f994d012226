/* Stand-in for the Bitmovin player SDK's segment cache, as app/collect/StreamingFactory.java hands it to the local playback controller. */
package cache

class SegmentCache
