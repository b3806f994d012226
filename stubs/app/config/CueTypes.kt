/*
 * Stand-in for the player SDK's subtitle cue settings (box, style, timing, text, region, data) under the names
 * app/config uses: each is keyed, and LazyConstants maps them by key.
 */
package app.config

import enums.EntryList

enum class CueBox(@JvmField val key: String) {
    ;
    companion object { @JvmField val ENTRIES = EntryList(values()) }
}

enum class CueStyle(@JvmField val key: String)

enum class CueTiming(@JvmField val key: String) {
    ;
    companion object { @JvmField val ENTRIES = EntryList(values()) }
}

enum class CueText(@JvmField val key: String) {
    ;
    companion object { @JvmField val ENTRIES = EntryList(values()) }
}

enum class CueRegion(@JvmField val key: String) {
    ;
    companion object { @JvmField val ENTRIES = EntryList(values()) }
}

enum class CueData(@JvmField val key: String) {
    ;
    companion object { @JvmField val ENTRIES = EntryList(values()) }
}

/** A playlist's configuration: the sources it is given. */
class PlaylistConfiguration(val sources: List<PlaylistSource> = emptyList())
class PlaylistSource(val sourceId: String)
