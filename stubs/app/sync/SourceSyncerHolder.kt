// Stand-in for the Bitmovin player SDK's holder of a source's store (SubtitleSelector.selectByVideo).
package app.sync

class SourceSyncerHolder(val store: app.playback.Session)
