/*
 * The cues shown at one time: media3's cue group.
 */
package app.text

typealias CueList = androidx.media3.common.text.CueGroup
