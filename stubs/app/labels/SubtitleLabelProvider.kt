// Stand-in for the Bitmovin player SDK's subtitle track label provider; nothing in the app reads a label.
package app.labels

interface SubtitleLabelProvider
