/* The player SDK's video quality under its shrunk name, as the video-qualities-changed event lists it. */
package P7

typealias a_2 = com.bitmovin.player.api.media.video.quality.VideoQuality
