/* Stand-in for the Bitmovin player SDK's subtitle labels (package app.labels), as the player graphs call it. */
package app.labels

/** Gives subtitle tracks their labels. */
class SubtitleLabelProvider
