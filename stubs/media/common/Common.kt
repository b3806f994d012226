/* Stand-in for the Bitmovin player SDK's media3 common classes under the SDK's renamed package (package media.common), as the player graphs call it. */
package media.common

typealias Timeline = androidx.media3.common.Timeline
